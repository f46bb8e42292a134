/*
 * Default spending category names; CategoryRepo stores each constant's name() as it stands.
 */
package com.android.registrodegastos.repositories;

public enum SpendingCategory {
    ALMACEN,ALQUILERES,COMBUSTIBLE,EXPENSAS,IMPUESTOS,MEDICAMENTOS,REGALOS,SERVICIOS,TARJETAS,TRANSPORTE,VESTIMENTA,OCIO,OTROS
}
