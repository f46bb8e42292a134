package com.android.registrodegastos.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Months are two-digit strings ("01".."12") and years four-digit strings ("2026"). The instance
 * keeps the month the app is showing, starting at the current one.
 */
public class DateUtils {

    private static final String[] MONTH_NAMES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo",
            "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
    private static DateUtils instance;

    private String selectedMonth = getActualMonth();
    private String selectedYear = getActualYear();

    public static synchronized DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    public static String getActualMonth() {
        return getMonth(Calendar.getInstance().get(Calendar.MONTH));
    }

    public static String getActualYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** "01" gives "Enero". */
    public static String getMonthName(String month) {
        return MONTH_NAMES[Integer.parseInt(month) - 1];
    }

    /** Zero-based month (as Calendar.MONTH) to its two-digit string: 0 gives "01". */
    public static String getMonth(int month) {
        return String.format(Locale.US, "%02d", month + 1);
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedDate(String month, String year) {
        selectedMonth = month;
        selectedYear = year;
    }
}
