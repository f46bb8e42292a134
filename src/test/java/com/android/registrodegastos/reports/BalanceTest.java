/*
 * Tests BalanceActivity, which sets each category's total for the month before against the current
 * month. Items are written straight to Firestore with pay and HistoricalTest.spend, each followed
 * by idle. rows flattens the laid-out list into strings of title, both totals and arrow. The tests
 * check section totals and the arrows, and the step from January back to December of the year
 * before. monthBefore and spend are shared between this class and HistoricalTest.
 */
package com.android.registrodegastos.reports;

import static com.android.registrodegastos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.model.FSPayment;
import com.android.registrodegastos.ui.activities.BalanceActivity;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J9: balance of the previous against the current month, reached from the main screen's slide menu. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    private final String month = DateUtils.getActualMonth();
    private final String year = DateUtils.getActualYear();

    @Before
    public void reset() {
        // The selected month lives in a shared singleton, so each test starts from the current
        // month.
        DateUtils.getInstance().setSelectedDate(month, year);
    }

    /**
     * Example: ("05", "2025") gives {"04", "2025"}, zero-padded; ("01", "2031") gives m = 0, so
     * {"12", "2030"}.
     */
    static String[] monthBefore(String month, String year) {
        int m = Integer.parseInt(month) - 1;
        return m == 0 ? new String[]{"12", String.valueOf(Integer.parseInt(year) - 1)}
                : new String[]{String.format("%02d", m), year};
    }

    static void pay(String description, int price, String category, String month, String year) {
        // Both flags are true, so the payment counts as paid in the sums.
        FSPayment p = new FSPayment(description, price, true, true, category);
        p.setMonth(month);
        p.setYear(year);
        FirestoreItemsUtil.INSTANCE.addNewPay(p, () -> null, () -> null);
        // Runs the queued write so the next step sees the item.
        idle();
    }

    /** Rows as "Activos 1100 1200", or "Salario 800 1000 up_green" (arrow by drawable name, "-" when hidden). */
    static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvBalance);
        // The list is laid out at a fixed 1000x3000 so that its rows are bound; only rows that fit
        // are read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.tvTitle)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvBefore)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvLater)).getText();
            ImageView arrow = row.findViewById(R.id.ivBalance);
            // Section rows such as "Activos" have no arrow view and give only the title and the
            // two totals.
            if (arrow != null) {
                // Example: ic_arrow_drop_up_green becomes "up_green"; a hidden arrow gives "-".
                text += " " + (arrow.getVisibility() != View.VISIBLE ? "-" : a.getResources().getResourceEntryName(
                        shadowOf(arrow.getDrawable()).getCreatedFromResId()).replace("ic_arrow_drop_", ""));
            }
            rows.add(text);
        }
        return rows;
    }

    @Test
    public void slideMenuOpensPaymentsAndSpendingsOfBothMonths() {
        TestSupport.signUp("Irene");
        String[] before = monthBefore(month, year);
        pay("Sueldo", 1000, "SALARIO", month, year);
        pay("Feria", 200, "VENTAS", month, year);
        pay("Sueldo", 800, "SALARIO", before[0], before[1]);
        pay("Arreglo", 300, "TRABAJOS", before[0], before[1]);
        HistoricalTest.spend("Pan", 400, "ALMACEN", month, year);
        HistoricalTest.spend("Cine", 150, "OCIO", month, year);
        HistoricalTest.spend("Nafta", 70, "COMBUSTIBLE", month, year);
        HistoricalTest.spend("Pan", 500, "ALMACEN", before[0], before[1]);
        HistoricalTest.spend("Cine", 100, "OCIO", before[0], before[1]);
        HistoricalTest.spend("Nafta", 70, "COMBUSTIBLE", before[0], before[1]);

        FSMainActivity main = TestSupport.start(FSMainActivity.class);
        TestSupport.click(main, R.id.openMenu);
        // Advances the main looper 2 seconds so the menu finishes opening before its button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.click(main.findViewById(R.id.slideMenu), R.id.tvBalance);
        BalanceActivity balance = TestSupport.openOver(main, BalanceActivity.class);
        // Within a section the categories come in the order the store returns them.
        List<String> rows = rows(balance);
        // Payments before: 800 + 300 = 1100; now: 1000 + 200 = 1200.
        assertEquals("Activos 1100 1200", rows.get(0));
        // For payments, a rise shows up_green and a fall down_red.
        assertEquals(Set.of("Salario 800 1000 up_green", "Ventas 0 200 up_green", "Trabajos 300 0 down_red"),
                new HashSet<>(rows.subList(1, 4)));
        // Spendings before: 500 + 100 + 70 = 670; now: 400 + 150 + 70 = 620. A fall is green, a
        // rise red, and equal totals hide the arrow.
        assertEquals("Pasivos 670 620", rows.get(4));
        assertEquals(Set.of("Almacen 500 400 down_green", "Ocio 100 150 up_red", "Combustible 70 70 -"),
                new HashSet<>(rows.subList(5, 8)));
        // Two section rows plus three categories each.
        assertEquals(8, rows.size());
    }

    @Test
    public void januaryComparesWithDecemberOfTheYearBefore() {
        TestSupport.signUp("Julia");
        pay("Sueldo", 900, "SALARIO", "12", "2030");
        pay("Sueldo", 950, "SALARIO", "01", "2031");
        // A December of the same year, which must not be taken as January's month before.
        pay("Sueldo", 111, "SALARIO", "12", "2031");
        ActivityController<BalanceActivity> controller = Robolectric.buildActivity(BalanceActivity.class);
        // Sets the month before onCreate queries it (its title update has no views yet and is skipped).
        controller.get().refreshList("01", "2031");
        controller.setup();
        idle();
        // With no spendings, the Pasivos section still shows, at 0 0.
        assertEquals(List.of("Activos 900 950", "Salario 900 950 up_green", "Pasivos 0 0"), rows(controller.get()));
    }
}
