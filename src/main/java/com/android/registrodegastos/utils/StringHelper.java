package com.android.registrodegastos.utils;

public class StringHelper {

    /**
     * First letter upper case, the rest lower case: "ALMACEN" gives "Almacen".
     */
    public static String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }
}
