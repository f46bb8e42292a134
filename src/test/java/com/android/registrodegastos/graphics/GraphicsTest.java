/*
 * Robolectric tests of the charts screen, built on a local store. The setup signs a user up, saves
 * one spending and one payment category, and resets the DAO. Each test saves items, opens
 * GraphicsActivity and reads the MPAndroidChart data sets back as ordered lists of y values
 * through ys. The first test covers the current month: the bars, the difference line, the bar
 * chart's eye toggle and the category legend. The second picks month ranges through openFilter. It
 * checks that an inverted range is refused and that a range across the year end gives one bar per
 * month, kept after stop, restart and recreate.
 */
package com.android.registrodegastos.graphics;

import static com.android.registrodegastos.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.android.registrodegastos.R;
import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.model.Category;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;
import com.android.registrodegastos.ui.activities.GraphicsActivity;
import com.android.registrodegastos.ui.custom.DateSelectorView;
import com.android.registrodegastos.ui.custom.LeyendTextView;
import com.android.registrodegastos.utils.DateUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J13: charts of the local store's monthly sums. */
@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {

    private final Category food = new Category("ALMACEN", Category.Type.SPENDING);
    private final Category salary = new Category("SALARIO", Category.Type.PAYMENT);

    @Before
    public void localData() {
        TestSupport.signUp("Gala");
        food.save();
        salary.save();
        // The reset comes after the saves, so DAO is picked again while local data exists, the
        // same setup order LocalStoreTest uses to get the local store.
        TestSupport.resetDao();
    }

    @Test
    public void chartsTheMonthAndTogglesChartsAndLegend() {
        String month = DateUtils.getActualMonth(), year = DateUtils.getActualYear();
        new Spending("pan", 120, food, month, year).save();
        new Payment("sueldo", 900, salary, month, year, true, true).save();
        GraphicsActivity activity = TestSupport.start(GraphicsActivity.class);

        BarChart bars = activity.findViewById(R.id.barChartVersus);
        // Data set 0 holds the spendings and data set 1 the payments, one entry per month.
        assertEquals(List.of(120f), ys(bars.getData().getDataSets().get(0).getEntries()));
        assertEquals(List.of(900f), ys(bars.getData().getDataSets().get(1).getEntries()));
        // The difference line gives payments minus spendings: 900 - 120 = 780.
        assertEquals(List.of(780f), ys(((LineDataSet) ((LineChart) activity.findViewById(R.id.lineChartVersus)).getData().getDataSets().get(0)).getEntries()));
        // X index 0 is formatted as the selected month's name.
        assertEquals(DateUtils.getMonthName(month), bars.getXAxis().getValueFormatter().getFormattedValue(0, bars.getXAxis()));

        click(activity, R.id.tvVersusBar);
        assertEquals(View.GONE, bars.getVisibility());
        // The eye icon's drawable is checked by the resource it was created from.
        assertEquals(R.drawable.ic_hide_eye, shadowOf(((ImageView) activity.findViewById(R.id.tvVersusBar)).getDrawable()).getCreatedFromResId());

        LineChart categories = activity.findViewById(R.id.lineChartCategories);
        LinearLayout legend = activity.findViewById(R.id.llCategoriesLeyend);
        // The legend has one view per category data set.
        assertEquals(categories.getData().getDataSets().size(), legend.getChildCount());
        // This reads the third legend entry, so the chart must carry at least three data sets.
        LeyendTextView entry = (LeyendTextView) legend.getChildAt(2);
        entry.performClick();
        assertFalse(entry.isEnabledLeyend());
        // The entry's position indexes its data set, so switching it off hides that set only.
        assertFalse(categories.getData().getDataSets().get(entry.getPosition()).isVisible());
        assertEquals(entry.getText().toString(), ((LineDataSet) categories.getData().getDataSets().get(entry.getPosition())).getLabel());
    }

    @Test
    public void theRangeStepsAcrossTheYearEndAndAnInvertedRangeIsRefused() {
        // The "01"/"2024" spending is out of range by year alone, though its month matches January
        // 2025.
        new Spending("regalos", 300, food, "12", "2024").save();
        new Spending("pan", 50, food, "01", "2025").save();
        new Spending("otro año", 70, food, "01", "2024").save();
        new Payment("aguinaldo", 500, salary, "12", "2024", true, true).save();
        // The last flag is the paid flag, so this unpaid payment stays out of the sums (see
        // LocalStoreTest).
        new Payment("sin cobrar", 400, salary, "01", "2025", true, false).save();
        // The controller is kept so the lifecycle can be driven later in this test.
        ActivityController<GraphicsActivity> screen = Robolectric.buildActivity(GraphicsActivity.class).setup();
        GraphicsActivity activity = screen.get();

        // February 2025 back to November 2024 is an inverted range.
        DialogFragment dialog = openFilter(activity, "02", "2025", "11", "2024");
        click(dialog.getView(), R.id.btnAdd);
        assertEquals(activity.getString(R.string.invalidate_dates), ShadowToast.getTextOfLatestToast());
        // A refused range leaves the dialog open; Cancel closes it.
        assertTrue(dialog.isAdded());
        click(dialog.getView(), R.id.btnCancel);

        dialog = openFilter(activity, "11", "2024", "02", "2025");
        click(dialog.getView(), R.id.btnAdd);
        assertFalse(dialog.isAdded());

        BarChart bars = activity.findViewById(R.id.barChartVersus);
        List<BarDataSet> sets = bars.getData().getDataSets();
        // November 0, December 300, January 50 (the 2024 item's 70 is excluded), February 0.
        assertEquals(List.of(0f, 300f, 50f, 0f), ys(sets.get(0).getEntries()));
        // Only the paid 500 of December counts; the unpaid 400 of January gives 0.
        assertEquals(List.of(0f, 500f, 0f, 0f), ys(sets.get(1).getEntries()));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) names.add(bars.getXAxis().getValueFormatter().getFormattedValue(i, bars.getXAxis()));
        // The labels cross from December to January in range order.
        assertEquals(List.of("Noviembre", "Diciembre", "Enero", "Febrero"), names);

        screen.pause().stop().restart().resume();
        assertEquals(List.of(0f, 300f, 50f, 0f), ys(bars.getData().getDataSets().get(0).getEntries()));

        // recreate returns a new activity, so the chart is looked up again; the range and data
        // survive.
        bars = screen.recreate().get().findViewById(R.id.barChartVersus);
        assertEquals(List.of(0f, 300f, 50f, 0f), ys(bars.getData().getDataSets().get(0).getEntries()));
        assertEquals(List.of(0f, 500f, 0f, 0f), ys(bars.getData().getDataSets().get(1).getEntries()));
        assertEquals("Noviembre", bars.getXAxis().getValueFormatter().getFormattedValue(0, bars.getXAxis()));
    }

    /**
     * The dialog is found by its "dialog" tag. Both selectors are set, but no button is pressed,
     * so the caller decides between accept and cancel.
     */
    private static DialogFragment openFilter(GraphicsActivity activity, String monthFrom, String yearFrom,
                                             String monthTo, String yearTo) {
        click(activity, R.id.filterBtn);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((DateSelectorView) dialog.getView().findViewById(R.id.dateSelectFrom)).setDate(monthFrom, yearFrom);
        ((DateSelectorView) dialog.getView().findViewById(R.id.dateSelectTo)).setDate(monthTo, yearTo);
        return dialog;
    }

    /**
     * Keeps entry order, so the assertions that use it depend on order.
     */
    private static List<Float> ys(List<? extends Entry> entries) {
        List<Float> ys = new ArrayList<>();
        for (Entry e : entries) ys.add(e.getY());
        return ys;
    }
}
