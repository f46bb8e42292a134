/*
 * Default payment category names; CategoryRepo stores each constant's name() as it stands.
 */
package com.android.registrodegastos.repositories;

public enum PaymentCategory {
    SALARIO,TRABAJOS,VENTAS,OTROS
}
