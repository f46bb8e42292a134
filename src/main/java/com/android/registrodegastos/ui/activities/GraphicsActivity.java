/*
 * Charts the user's monthly spendings and payments over a month range. populateArrays walks the
 * range one month at a time, asking DAO for each month's sums and filling parallel lists. Five
 * load methods then turn those lists into a grouped bar chart, a balance line, separate spending
 * and payment lines, and one line per spending category. The range lives in filterData, whose
 * start fields populateArrays advances in place, so the month and year fields keep the true start
 * for reloads, the filter dialog, saved state and the axis labels. Title taps hide or show a
 * chart, and legend taps hide or show one category.
 */
package com.android.registrodegastos.ui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.credentials.UserUtil;
import com.android.registrodegastos.db.DAO;
import com.android.registrodegastos.db.fsQueries.FirestoreItemsUtil;
import com.android.registrodegastos.model.DateFilterData;
import com.android.registrodegastos.ui.custom.LeyendTextView;
import com.android.registrodegastos.ui.dialogs.DateFilterDialog;
import com.android.registrodegastos.utils.AnimationUtils;
import com.android.registrodegastos.utils.ColorHelper;
import com.android.registrodegastos.utils.DateUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class GraphicsActivity extends BaseEventActivity implements DateFilterDialog.DateFilterListener{

    private static final String FILTER_DATA_KEY = "filter_data";

    @BindView(R.id.barChartVersus)
    BarChart barChart;

    @BindView(R.id.lineChartVersus)
    LineChart lineChart;

    @BindView(R.id.lineChartSpendings)
    LineChart lineChartSpendings;

    @BindView(R.id.lineChartPayments)
    LineChart lineChartPayments;

    @BindView(R.id.lineChartCategories)
    LineChart lineCategoriesChart;

    @BindView(R.id.llCategoriesLeyend)
    LinearLayout llCategoriesLeyend;

    @BindView(com.gestion.registros.R.id.progressBar)
    View progressBar;

    private DateFilterData filterData;

    /**
     * Range start, kept apart from filterData because nextPeriod overwrites filterData.monthFrom
     * and yearFrom while the charts are filled; the axis formatter also reads month.
     */
    private String month;
    private String year;

    /**
     * Parallel per-month lists where index i means the i-th month from the range start;
     * populateArrays rebuilds each of them from empty.
     */
    List<Integer> spendings = new ArrayList<>();
    List<Integer> payments = new ArrayList<>();
    List<Entry>diffValues = new ArrayList<>();
    List<Entry>spendingsAloneList = new ArrayList<>();
    List<Entry>paymentsAloneList = new ArrayList<>();
    /**
     * Maps a category name to its per-month values; a name listed once in the user's categories
     * gets one value per charted month, and a duplicated name gets one per occurrence.
     */
    HashMap<String, ArrayList<Integer>> mapCategories = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphics);
        ButterKnife.bind(this);

        // On recreation the filter comes back holding its range start, as onSaveInstanceState
        // rewrote it, so month and year can be read from it directly and onStart skips the
        // defaults.
        if(savedInstanceState != null){
            filterData = (DateFilterData) savedInstanceState.getSerializable(FILTER_DATA_KEY);
            month = filterData.monthFrom;
            year = filterData.yearFrom;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The filter is saved with its range start, which populateArrays moved forward.
        filterData.monthFrom = month;
        filterData.yearFrom = year;
        outState.putSerializable(FILTER_DATA_KEY, filterData);
    }

    @OnClick(com.gestion.registros.R.id.backBtn)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.filterBtn)
    public void onFiltersClick(View view) {
        // Rewinds the filter to the range start so the dialog shows the range the user chose, not
        // the last month populateArrays reached.
        filterData.monthFrom = month;
        filterData.yearFrom = year;
        DateFilterDialog dialog = new DateFilterDialog();
        dialog.setFilterData(filterData).setListener(this).show(
                getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onStart() {
        super.onStart();

        // On a first start without saved state, the range defaults to the current month only,
        // giving one point per chart.
        if(filterData == null){
            filterData = new DateFilterData();
            month = DateUtils.getActualMonth();
            year = DateUtils.getActualYear();
            filterData.monthFrom = DateUtils.getActualMonth();
            filterData.yearFrom = DateUtils.getActualYear();
            filterData.monthTo = DateUtils.getActualMonth();
            filterData.yearTo = DateUtils.getActualYear();
        }
        // Runs on every start, so coming back to this screen reloads the sums from the range start
        // (populateArrays left filterData at the last month charted).
        filterData.monthFrom = month;
        filterData.yearFrom = year;
        populateArrays();

    }

    /**
     * Rebuilds every chart from scratch for the range in filterData. Callers must have set
     * filterData.monthFrom and yearFrom to the range start, since the loop begins there and leaves
     * them at the last month charted.
     */
    private void populateArrays(){

        spendings.clear();
        payments.clear();
        diffValues.clear();
        spendingsAloneList.clear();
        paymentsAloneList.clear();
        mapCategories.clear();
        List<String> categories = UserUtil.INSTANCE.getUser().getSpendsCategories();

        // A do-while, so the start month is charted even when the range end lies before it: with
        // start month 5 and end month 3 of the same year, one point is added and nextPeriod then
        // returns false.
        do
        {
            int spendsSum = DAO.getInstance().getSumSpendings(filterData.monthFrom, filterData.yearFrom);
            spendings.add(spendsSum);
            int paymentsSum = DAO.getInstance().getSumPayments(filterData.monthFrom, filterData.yearFrom);
            payments.add(paymentsSum);
            // This month's balance is payments minus spendings, so 500 paid and 800 spent gives
            // -300; x is the month's index in the lists.
            int diff = payments.get(payments.size()-1) - spendings.get(spendings.size()-1);
            Entry value = new Entry(spendings.size() - 1, diff);
            diffValues.add(value);

            spendingsAloneList.add(new Entry(spendings.size() -1, spendings.get(spendings.size() -1)));
            paymentsAloneList.add(new Entry(payments.size() -1, payments.get(payments.size() -1)));

            for(String category : categories){
                if(mapCategories.containsKey(category)){
                    mapCategories.get(category).add(2);
                }else{
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(2);
                    mapCategories.put(category, list);
                }
            }

        }while(nextPeriod(filterData));

        // The charts load only after the loop, since each one reads the finished lists.
        loadBarChart();
        loadDiffChart();
        loadSpendingsChart();
        loadPaymentsChart();
        loadCategoriesChart();
    }

    private void getSpendsData(String submitedDate, String paidDate) {
        FirestoreItemsUtil.INSTANCE.getSpendsByDate(submitedDate, paidDate, spend -> {
            return null;
        }, () ->{
            hideProgress(true);
            return null;
        });
    }

    private void showProgress() {
        AnimationUtils.alphaIn(progressBar);
    }

    /**
     * Fades the progress bar out; when error is true it also shows a short connection-error toast.
     */
    private void hideProgress(boolean error) {
        AnimationUtils.alphaOut(progressBar);
        if(error){
            Toast.makeText(this, "Hubo un error, verifique su conexi\u00f3n y vuelva a intentarlo", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves filterData's start one month forward and returns true while that month is still within
     * the end month and year; on false, filterData is left untouched. From month 12 of year Y it
     * tries month 1 of Y+1, which fails when yearTo is Y. The month and year strings must parse as
     * integers.
     */
    private boolean nextPeriod(DateFilterData filterData){
        //return true si esta dentro del listado, false si se paso
        int month = Integer.valueOf(filterData.monthFrom);
        int year = Integer.valueOf(filterData.yearFrom);

        month++;
        if(month > 12){ month = 1 ; year++;}

        if(year>Integer.valueOf(filterData.yearTo)){
            return false;
        }

        if(year == Integer.valueOf(filterData.yearTo) && month > Integer.valueOf(filterData.monthTo)){
            return false;
        }

        // Only a successful step writes back, which is why filterData ends on the last month
        // charted.
        filterData.monthFrom = String.valueOf(month);
        filterData.yearFrom = String.valueOf(year);

        // The month is padded to two digits, so 3 becomes 03; the year is stored unpadded.
        if(filterData.monthFrom.length()==1){
            filterData.monthFrom = "0" + filterData.monthFrom;
        }

        return true;
    }

    @Override
    public void onFilterChanged(DateFilterData data) {
        // The dialog's result becomes the new range, and its start is recorded before
        // populateArrays advances it.
        filterData = data;
        month = filterData.monthFrom;
        year = filterData.yearFrom;
        populateArrays();
    }

    private void loadBarChart(){
        List<BarEntry> spendingsEntries = new ArrayList<>();
        List<BarEntry> paymentsEntries = new ArrayList<>();

        // Bar i is the i-th month; spendings and payments have the same length because both are
        // filled once per loop pass.
        for (int i =0; i< spendings.size(); i++) {
            spendingsEntries.add(new BarEntry(i, spendings.get(i)));
            paymentsEntries.add(new BarEntry(i, payments.get(i)));
        }

        BarDataSet setSpendings = new BarDataSet(spendingsEntries, getString(R.string.spendings));
        setSpendings.setAxisDependency(YAxis.AxisDependency.LEFT);
        setSpendings.setColor(ColorHelper.getColor(this, R.color.red_line_chart));

        BarDataSet setPayments = new BarDataSet(paymentsEntries, getString(R.string.payments));
        setPayments.setColor(ColorHelper.getColor(this, R.color.blue_line_chart));
        BarData data = new BarData(setSpendings, setPayments);
        data.setBarWidth(.45f);

        barChart.setData(data);

        XAxis xAxis = barChart.getXAxis();
        // Granularity 1 keeps axis labels on whole x values, so the formatter only receives month
        // indexes.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        // With bar width 0.45 and bar space 0.02, a group of two bars spans 2 × (0.45 + 0.02) +
        // 0.06 = 1.0, so each month fills exactly one x unit. Starting at -0.5 centres group i on
        // x = i, where its label sits. groupBars must follow setData.
        barChart.groupBars(-0.5f, 0.06f, 0.02f);

        Description description = new Description();
        // An empty description hides the chart's default description text.
        description.setText("");
        barChart.setDescription(description);

        barChart.invalidate();
        barChart.animateY(1300);
    }

    private void loadDiffChart(){

        LineDataSet lineDataSet = new LineDataSet(diffValues, "Saldo final");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setCircleRadius(0.8f);
        lineDataSet.setColor(ColorHelper.getColor(this, R.color.red_line_green_dark));
        lineDataSet.setCircleColor(ColorHelper.getColor(this, R.color.red_line_green_dark));

        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        LineData lineData = new LineData(sets);
        lineChart.setData(lineData);

        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);

        lineChart.invalidate();
        lineChart.animateY(1500);
    }

    private void loadSpendingsChart(){

        LineDataSet lineDataSet = new LineDataSet(spendingsAloneList, getString(R.string.spendings));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setCircleRadius(0.8f);
        lineDataSet.setColor(ColorHelper.getColor(this, R.color.red_line_chart));
        lineDataSet.setCircleColor(ColorHelper.getColor(this, R.color.red_line_chart));

        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet);

        XAxis xAxis = lineChartSpendings.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        LineData lineData = new LineData(sets);
        lineChartSpendings.setData(lineData);

        Description description = new Description();
        description.setText("");
        lineChartSpendings.setDescription(description);

        lineChartSpendings.invalidate();
        lineChartSpendings.animateY(1500);
    }

    private void loadPaymentsChart(){

        LineDataSet lineDataSet = new LineDataSet(paymentsAloneList, getString(R.string.payments));
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setCircleRadius(0.8f);
        lineDataSet.setColor(ColorHelper.getColor(this, R.color.blue_line_chart));
        lineDataSet.setCircleColor(ColorHelper.getColor(this, R.color.blue_line_chart));

        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(lineDataSet);

        XAxis xAxis = lineChartPayments.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        LineData lineData = new LineData(sets);
        lineChartPayments.setData(lineData);

        Description description = new Description();
        description.setText("");
        lineChartPayments.setDescription(description);

        lineChartPayments.invalidate();
        lineChartPayments.animateY(1500);
    }

    private void loadCategoriesChart(){
        List<ILineDataSet> sets = new ArrayList<>();
        Random rnd = new Random();

        // Legend views are rebuilt on every load, so the old ones are removed first to avoid
        // duplicates.
        llCategoriesLeyend.removeAllViews();

        // HashMap iteration order decides both the series order and the legend order, and it need
        // not match the user's category list.
        for(String category : mapCategories.keySet()){

            List<Entry>categoryAloneList = new ArrayList<>();

            for (Integer i : mapCategories.get(category)) {
                // x is the value's position in the list, which is the month index.
                categoryAloneList.add(new Entry(categoryAloneList.size(), i));
            }

            LineDataSet lineDataSet = new LineDataSet(categoryAloneList, category);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setCircleRadius(0.8f);
            // A fully opaque random colour, chosen anew on each reload and shared by the line, its
            // circles and its legend entry.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            // sets.size() before the add is this series' index in the chart data, which the click
            // listener uses to find the matching data set.
            LeyendTextView leyend =new LeyendTextView(this, color, category, sets.size());
            leyend.setOnClickListener(onCategoryClickListener);
            llCategoriesLeyend.addView(leyend);
            sets.add(lineDataSet);
        }

        XAxis xAxis = lineCategoriesChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        // The built-in legend is off because the row of LeyendTextView entries replaces it.
        lineCategoriesChart.getLegend().setEnabled(false);

        LineData lineData = new LineData(sets);
        lineCategoriesChart.setData(lineData);

        Description description = new Description();
        description.setText("");
        lineCategoriesChart.setDescription(description);

        lineCategoriesChart.invalidate();
        lineCategoriesChart.animateY(1500);
    }

    @OnClick(R.id.tvVersusBar)
    void onVersusBarTitleClick(View view){
        // The title click handlers share one pattern: the clicked view must be an ImageView, and
        // its icon follows the chart's new state.
        if(barChart.getVisibility() == View.VISIBLE){
            barChart.setVisibility(View.GONE);
            ((ImageView) view).setImageResource(R.drawable.ic_hide_eye);
        }else{
            barChart.setVisibility(View.VISIBLE);
            ((ImageView) view).setImageResource(R.drawable.ic_show_eye);
        }
    }

    @OnClick(R.id.tvVersusLine)
    void onVersusLineTitleClick(View view){
        if(lineChart.getVisibility() == View.VISIBLE){
            lineChart.setVisibility(View.GONE);
            ((ImageView) view).setImageResource(R.drawable.ic_hide_eye);
        }else{
            lineChart.setVisibility(View.VISIBLE);
            ((ImageView) view).setImageResource(R.drawable.ic_show_eye);
        }
    }

    @OnClick(R.id.tvSpendingsLine)
    void onSpendingsLineTitleClick(View view){
        if(lineChartSpendings.getVisibility() == View.VISIBLE){
            lineChartSpendings.setVisibility(View.GONE);
            ((ImageView) view).setImageResource(R.drawable.ic_hide_eye);
        }else{
            lineChartSpendings.setVisibility(View.VISIBLE);
            ((ImageView) view).setImageResource(R.drawable.ic_show_eye);
        }
    }

    @OnClick(R.id.tvPaymentsLine)
    void onPaymentsLineTitleClick(View view){
        if(lineChartPayments.getVisibility() == View.VISIBLE){
            lineChartPayments.setVisibility(View.GONE);
            ((ImageView) view).setImageResource(R.drawable.ic_hide_eye);
        }else{
            lineChartPayments.setVisibility(View.VISIBLE);
            ((ImageView) view).setImageResource(R.drawable.ic_show_eye);
        }
    }

    // Maps the x index to a month name, counting from the first month of the filter
    private IAxisValueFormatter formatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // For x = 2 and a range starting at month 11, (2 + 11 - 1) % 12 = 0, while x = 0 gives
            // 10, so the result is a zero-based month that wraps past 12. It reads the activity's
            // month field, the range start, not filterData.monthFrom.
            int month = ((int)value + Integer.valueOf(GraphicsActivity.this.month) - 1) % 12;
            return DateUtils.getMonthName(DateUtils.getMonth(month));
        }
    };

    private View.OnClickListener onCategoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view's stored position is its series' index in the chart data; flipping both the
            // legend state and the data set keeps the two in step.
            LeyendTextView tv = ((LeyendTextView)view);
            int position = tv.getPosition();
            boolean visible = tv.isEnabledLeyend();

            tv.setEnabledLeyend(!visible);
            lineCategoriesChart.getLineData().getDataSets().get(position).setVisible(!visible);
            // invalidate redraws the chart with the series hidden or shown.
            lineCategoriesChart.invalidate();


        }
    };
}
