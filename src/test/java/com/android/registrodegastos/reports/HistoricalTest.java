/*
 * Tests HistoricalActivity, which shows the selected month's spending per category as rows with
 * percentages and a pie chart. Categories can be hidden through a row's eye or the filter dialog,
 * and hidden categories leave the total that percentages are taken from. The hidden set is the
 * static HistoricalActivity.hiddenCategories, so it outlives screens and is cleared before each
 * test. Items are written to Firestore with spend, also used by BalanceTest. The helpers read
 * rows, the pie slices and the dialog tagged "dialog".
 */
package com.android.registrodegastos.reports;

import static com.android.registrodegastos.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.ui.activities.FSMainActivity;
import com.android.registrodegastos.ui.activities.HistoricalActivity;
import com.android.registrodegastos.ui.custom.SlideMenuView;
import com.android.registrodegastos.utils.DateUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** J8: history by category, reached from the main screen's slide menu. */
@RunWith(RobolectricTestRunner.class)
public class HistoricalTest {

    private final String month = DateUtils.getActualMonth();
    private final String year = DateUtils.getActualYear();

    @Before
    public void reset() {
        DateUtils.getInstance().setSelectedDate(month, year);
        // A static set survives between tests, and the second test relies on it surviving between
        // screens.
        HistoricalActivity.hiddenCategories.clear();
    }

    static void spend(String description, int price, String category, String month, String year) {
        // The spending is written to the given month, then idle runs the queued write.
        FSSpending s = new FSSpending(description, price, category);
        s.setMonth(month);
        s.setYear(year);
        FirestoreItemsUtil.INSTANCE.addNewSpend(s, () -> null, () -> null);
        idle();
    }

    private static void settle() {
        // Advances the main looper 2 seconds so the slide menu's animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Row texts as "ALMACEN: $300 (60.0%)". */
    private static List<String> rows(Activity a) {
        // Only rows laid out in the 1000x2000 box are read.
        RecyclerView rv = a.findViewById(R.id.rvGastos);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Description and total are joined with no separator, so the ": " between them is
            // already in those views' text.
            rows.add(((TextView) row.findViewById(R.id.tvDescription)).getText() + ""
                    + ((TextView) row.findViewById(R.id.tvTotal)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tvPercent)).getText());
        }
        return rows;
    }

    private static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.rvGastos)).getChildAt(i);
    }

    private static DialogFragment dialog(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static String slices(Activity a) {
        PieChart chart = a.findViewById(R.id.pieChart);
        StringBuilder b = new StringBuilder();
        // Reads the single data set's entries; the labels come out cut to three letters, as "Alm".
        for (PieEntry e : chart.getData().getDataSets().get(0).getEntries()) b.append(e.getLabel()).append('=').append(e.getValue()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void slideMenuOpensTheMonthByCategoryWithFilterEyeAndDetail() {
        TestSupport.signUp("Hugo");
        String[] before = BalanceTest.monthBefore(month, year);
        spend("Pan", 300, "ALMACEN", month, year);
        spend("Leche", 100, "ALMACEN", month, year);
        spend("Bus", 100, "TRANSPORTE", month, year);
        spend("Cine", 100, "OCIO", month, year);
        // A spending of the month before, which must not count.
        spend("Viejo", 900, "OCIO", before[0], before[1]);

        FSMainActivity main = TestSupport.start(FSMainActivity.class);
        SlideMenuView menu = main.findViewById(R.id.slideMenu);
        TestSupport.click(main, R.id.openMenu);
        settle();
        assertTrue(menu.isOpen());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.llButtons).getVisibility());
        TestSupport.click(menu, R.id.tvHistorical);
        settle();
        assertEquals(View.GONE, menu.findViewById(R.id.llButtons).getVisibility());
        HistoricalActivity h = TestSupport.openOver(main, HistoricalActivity.class);
        // Total 600: 400/600 = 66.67%, 100/600 = 16.67% each.
        assertEquals(List.of("ALMACEN: $400 (66.67%)", "TRANSPORTE: $100 (16.67%)", "OCIO: $100 (16.67%)"), rows(h));
        assertEquals("Alm=66.67 Tra=16.67 Oci=16.67", slices(h));

        // The eye hides TRANSPORTE; the filter dialog shows it unchecked and hides OCIO too.
        row(h, 1).findViewById(R.id.ivShow).performClick();
        // The hidden 100 leaves the total: 400/500 = 80.0%, 100/500 = 20.0%.
        assertEquals(List.of("ALMACEN: $400 (80.0%)", "OCIO: $100 (20.0%)"), rows(h));
        TestSupport.click(h, R.id.filterBtn);
        View dialog = dialog(h).requireView();
        LinearLayout boxes = dialog.findViewById(R.id.llCategories);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            // Each box is checked except the hidden TRANSPORTE.
            assertEquals(!box.getText().equals("TRANSPORTE"), box.isChecked());
            if (box.getText().equals("OCIO")) box.setChecked(false);
        }
        TestSupport.click(dialog, R.id.btnAccept);
        assertEquals(List.of("ALMACEN: $400 (100.0%)"), rows(h));
        assertEquals("Alm=100.0", slices(h));

        // A row opens its spendings.
        row(h, 0).findViewById(R.id.container).performClick();
        idle();
        View detail = dialog(h).requireView();
        assertEquals("Gastos de ALMACEN", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
        LinearLayout lines = detail.findViewById(R.id.llSpendings);
        // Compared as a set, since the spendings' order is not checked.
        assertEquals(Set.of("Pan $300", "Leche $100"), Set.of(((TextView) lines.getChildAt(0)).getText().toString(),
                ((TextView) lines.getChildAt(1)).getText().toString()));
        // Rotated, the detail keeps its spendings.
        h = TestSupport.recreate(h);
        lines = dialog(h).requireView().findViewById(R.id.llSpendings);
        assertEquals(2, lines.getChildCount());
        dialog(h).dismiss();
        // Runs the dismissal before the rows are clicked again.
        idle();

        // Nothing left to show: the empty view.
        row(h, 0).findViewById(R.id.ivShow).performClick();
        assertEquals(List.of(), rows(h));
        assertEquals(View.VISIBLE, h.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.pieChart).getVisibility());
    }

    @Test
    public void percentsRoundHalfUpTinySharesDropAndHiddenCategoriesLeaveTheTotal() {
        TestSupport.signUp("Ines");
        spend("Chicle", 1, "ALMACEN", month, year);
        spend("Auto", 33333, "TRANSPORTE", month, year);
        spend("Viaje", 66666, "OCIO", month, year);
        HistoricalActivity first = TestSupport.start(HistoricalActivity.class);
        // 0.001% rounds to 0.00 and gets no row, though it stays in the total.
        assertEquals(List.of("TRANSPORTE: $33333 (33.33%)", "OCIO: $66666 (66.67%)"), rows(first));

        // Row 1 is OCIO. Without it the total is 33334: TRANSPORTE's 99.997% rounds to 100.0, and
        // ALMACEN's 0.003% is still dropped.
        row(first, 1).findViewById(R.id.ivShow).performClick();
        assertEquals(List.of("TRANSPORTE: $33333 (100.0%)"), rows(first));
        // Hidden categories stay hidden when the screen opens again, until the filter shows them.
        HistoricalActivity again = TestSupport.start(HistoricalActivity.class);
        assertEquals(List.of("TRANSPORTE: $33333 (100.0%)"), rows(again));
        TestSupport.click(again, R.id.filterBtn);
        View dialog = dialog(again).requireView();
        LinearLayout boxes = dialog.findViewById(R.id.llCategories);
        // Checking every box shows all categories again.
        for (int i = 0; i < boxes.getChildCount(); i++) ((CheckBox) boxes.getChildAt(i)).setChecked(true);
        TestSupport.click(dialog, R.id.btnAccept);
        assertEquals(List.of("TRANSPORTE: $33333 (33.33%)", "OCIO: $66666 (66.67%)"), rows(again));
    }
}
