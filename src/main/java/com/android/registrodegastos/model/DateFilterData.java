/*
 * Serializable holder for a from/to month and year range, kept as strings.
 */
package com.android.registrodegastos.model;

import java.io.Serializable;

public class DateFilterData implements Serializable {
    public String monthFrom, monthTo, yearFrom, yearTo;
}
