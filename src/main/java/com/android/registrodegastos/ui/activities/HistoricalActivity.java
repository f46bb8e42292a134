/*
 * Shows one month's spendings as a per-category pie chart and list. onCreate binds the views and
 * sets the date selector to the month and year held by DateUtils. It builds the adapter from a
 * still empty list, then getSpendsData fetches that month's FSSpending items from Firestore into
 * spends. Every refresh (data load, filter dialog, category toggle) calls populateSpendingList to
 * rebuild spendsCat from spends minus hiddenCategories and hands it to the adapter. drawChart then
 * redraws the chart from that same spendsCat, and a date change reloads through onDateChanged.
 */
package com.android.registrodegastos.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.model.FSSpending;
import com.android.registrodegastos.model.SpendingByCategory;
import com.android.registrodegastos.ui.adapters.SpendingsByCategoriesAdapter;
import com.android.registrodegastos.ui.custom.DateSelectorView;
import com.android.registrodegastos.ui.dialogs.CategoriesSelectionDialog;
import com.android.registrodegastos.ui.dialogs.SpendingsByCategoriesDialog;
import com.android.registrodegastos.utils.AnimationUtils;
import com.android.registrodegastos.utils.ColorHelper;
import com.android.registrodegastos.utils.DateUtils;
import com.android.registrodegastos.utils.StringHelper;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HistoricalActivity extends BaseEventActivity implements DateSelectorView.DateSelectorListener, SpendingsByCategoriesAdapter.CategoryLitener {

    /**
     * Static, so categories hidden here stay hidden for later instances of this activity in the
     * same process. populateSpendingList leaves them out of both the total and the list.
     */
    public static List<String> hiddenCategories = new ArrayList<>();
    private SpendingsByCategoriesAdapter adapter;
    @BindView(R.id.rvGastos) RecyclerView rvGastos;
    @BindView(R.id.emptyView) View emptyView;
    @BindView(R.id.viewShadow) View viewShadow;
    @BindView(R.id.dateView) DateSelectorView dateSelector;
    @BindView(R.id.pieChart) PieChart pieChart;
    @BindView(com.gestion.registros.R.id.progressBar) View progressBar;
    /**
     * Replaced, not cleared, on each populateSpendingList call. drawChart reads this field, so it
     * must run after populateSpendingList to draw the new list.
     */
    private List<SpendingByCategory> spendsCat;
    /**
     * Starts empty, so the first populateSpendingList call from initRecyclerView sees a total of 0
     * and shows the empty view until the fetch returns.
     */
    private List<FSSpending> spends = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historical);
        // Must come before the steps below, because setCallback, initRecyclerView and
        // populateSpendingList all touch the bound views.
        ButterKnife.bind(this);

        dateSelector.setCallback(this);
        dateSelector.setDarkTheme();
        dateSelector.setDate(DateUtils.getInstance().getSelectedMonth(), DateUtils.getInstance().getSelectedYear());

        pieChart.setNoDataText("No hay gastos para mostrar");

        // Must run before getSpendsData, whose success callback uses adapter.
        initRecyclerView();
        getSpendsData(DateUtils.getInstance().getSelectedMonth(), DateUtils.getInstance().getSelectedYear());
    }

    /**
     * On success it swaps in the new items and refreshes the list and chart. On failure it keeps
     * the previous spends and only hides the progress bar with an error toast. The lambdas return
     * null because the callbacks expect a return value.
     */
    private void getSpendsData(String month, String year) {
        showProgress();
        FirestoreItemsUtil.INSTANCE.getSpendsByDate(month, year, items -> {
            spends = items;
            adapter.setSpendingList(populateSpendingList());
            drawChart();
            hideProgress(false);
            return null;
        }, () -> {
            hideProgress(true);
            return null;
        });
    }

    private void showProgress() {
        AnimationUtils.alphaIn(progressBar);
    }

    /**
     * With error true it also shows a toast asking the user to check the connection and try again.
     */
    private void hideProgress(boolean error) {
        AnimationUtils.alphaOut(progressBar);
        if (error) Toast.makeText(this, "Hubo un error, verifique su conexión y vuelva a intentarlo", Toast.LENGTH_SHORT).show();
    }

    @OnClick(com.gestion.registros.R.id.backBtn)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.filterBtn)
    public void onFilterClick(View view) {
        // The dialog callback recomputes the list and chart from the spends already loaded,
        // without fetching again.
        CategoriesSelectionDialog dialog = new CategoriesSelectionDialog()
                .setCallback(() -> {
                    adapter.setSpendingList(populateSpendingList());
                    drawChart();
                });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private void initRecyclerView() {
        spendsCat = populateSpendingList();
        adapter = new SpendingsByCategoriesAdapter(spendsCat, this);
        rvGastos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvGastos.setHasFixedSize(true);
        rvGastos.setAdapter(adapter);
        drawChart();
    }

    /**
     * Sums getPrice over all spends, hidden categories included. The arithmetic is int, so a large
     * enough sum wraps around.
     */
    private int getSumSpends() {
        int total = 0;
        for (FSSpending fsSpending : spends) {
            total = total + fsSpending.getPrice();
        }
        return total;
    }

    /**
     * The same sum restricted to exact, case-sensitive category matches. A name with no spendings
     * gives 0.
     */
    private int getSumByCategory(String category) {
        int total = 0;
        for (FSSpending fsSpending : spends) {
            if (fsSpending.getCategory().equals(category)) {
                total = total + fsSpending.getPrice();
            }
        }
        return total;
    }

    /**
     * Collects this category's spends in their order in spends. They go into SpendingByCategory so
     * the detail dialog can list them.
     */
    private List<FSSpending> filterSpendsByCategory(String category) {
        List<FSSpending> result = new ArrayList<>();
        for (FSSpending fsSpending : spends) {
            if (fsSpending.getCategory().equals(category))
                result.add(fsSpending);
        }
        return result;
    }

    /**
     * The total is all spends minus each hidden category's sum. For example, 600 on food and 400
     * on taxi with taxi hidden give a total of 600. A zero total shows the empty view, hides the
     * chart and shadow, and returns an empty list.
     */
    private List<SpendingByCategory> populateSpendingList() {
        spendsCat = new ArrayList<>();
        int totalAmount = getSumSpends();
        for (String notShowingCategory : hiddenCategories)
            totalAmount = totalAmount - getSumByCategory(notShowingCategory);

        boolean totalAmountPositive = totalAmount != 0;
        emptyView.setVisibility(totalAmountPositive ? View.GONE : View.VISIBLE);
        pieChart.setVisibility(totalAmountPositive ? View.VISIBLE : View.GONE);
        viewShadow.setVisibility(totalAmountPositive ? View.VISIBLE : View.GONE);
        if (!totalAmountPositive)
            return spendsCat;

        // Rows come from the user's configured categories. A spending whose category is not in
        // that list still counts toward totalAmount but gets no row.
        for (String categoryName : UserUtil.INSTANCE.getUser().getSpendsCategories()) {
            if (hiddenCategories.contains(categoryName))
                continue;
            int amount = getSumByCategory(categoryName);
            List<FSSpending> spendings = filterSpendsByCategory(categoryName);
            // Percent of the visible total, rounded half-up to two decimals through the float's
            // decimal string. 1 of 3 gives about 33.3333, stored as 33.33, and 600 of 600 gives
            // 100.0.
            float percent = new BigDecimal(Float.toString((amount * 100f) / totalAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            SpendingByCategory spendingByCategory = new SpendingByCategory(categoryName, percent, R.color.colorAccent, amount, spendings);
            // Only entries with a percent above 0 are kept, so categories with nothing spent are
            // not shown in the list or the chart.
            if (percent > 0)
                spendsCat.add(spendingByCategory);
        }
        return spendsCat;
    }

    @Override
    public void onDateChanged(String month, String year) {
        // Refetches on each date change. The list and chart keep showing the old month until the
        // new data arrives.
        getSpendsData(month, year);
    }

    /**
     * Builds one slice per spendsCat entry, valued by its percent, with colors from
     * ColorHelper.getPieColors in order. An empty spendsCat gives an empty data set;
     * populateSpendingList has already hidden the chart in that case.
     */
    private void drawChart() {
        List<PieEntry> entries = new ArrayList<>();

        for (SpendingByCategory scat : spendsCat) {
            // Slice label: first three letters of the category name
            String label = StringHelper.capitalize(scat.getCategory());
            // Math.min keeps short names whole: "Tv" stays "Tv" while "Comida" becomes "Com".
            entries.add(new PieEntry(scat.getPercent(), label.substring(0, Math.min(3, label.length()))));
        }

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        PieData data = new PieData(pieDataSet);
        pieDataSet.setSliceSpace(2f);
        pieDataSet.setValueTextSize(14);
        pieDataSet.setValueTextColor(ColorHelper.getColor(this, R.color.white));
        pieDataSet.setSelectionShift(15);
        pieDataSet.setValueLinePart1OffsetPercentage(40.f);
        pieDataSet.setValueLinePart1Length(1f);
        pieDataSet.setValueLinePart2Length(0.9f);
        pieDataSet.setColors(ColorHelper.getPieColors(this));

        pieChart.setData(data);

        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setHoleRadius(30);
        pieChart.setTransparentCircleRadius(50);
        pieChart.setEntryLabelColor(ColorHelper.getColor(this, R.color.white));
        pieChart.setEntryLabelTextSize(14);
        pieChart.setCenterText(getString(R.string.spendings));
        pieChart.setCenterTextSize(16);
        pieChart.setCenterTextColor(ColorHelper.getColor(this, R.color.colorAccentDark));
        pieChart.getLegend().setEnabled(false);
        // Redraws, then runs both axis animations over 1300 ms each.
        pieChart.invalidate();
        pieChart.animateX(1300);
        pieChart.animateY(1300);
    }

    @Override
    public void onCategoryRemove(String category) {
        // Toggles the category: a hidden one is shown again and a shown one is hidden, then the
        // list and chart are rebuilt.
        if (hiddenCategories.contains(category))
            hiddenCategories.remove(category);
        else
            hiddenCategories.add(category);

        adapter.setSpendingList(populateSpendingList());
        drawChart();
    }

    @Override
    public void onCategorySelect(SpendingByCategory spendingByCategory) {
        // Opens a dialog listing the spendings that filterSpendsByCategory collected for that
        // category.
        SpendingsByCategoriesDialog categoriesDialog = new SpendingsByCategoriesDialog();
        categoriesDialog.setSpendings(spendingByCategory.getSpendings(), spendingByCategory.getCategory());
        categoriesDialog.show(getSupportFragmentManager(), "dialog");

    }
}
