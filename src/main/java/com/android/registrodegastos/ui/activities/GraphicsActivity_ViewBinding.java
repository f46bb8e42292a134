/*
 * Binds GraphicsActivity's charts, legend container and progress bar into its fields, and wires
 * six clickable views to its handlers, each through a debounced listener. Each clickable view is
 * kept in its own field so unbind can detach its listener. unbind clears everything and may run
 * only once.
 */
package com.android.registrodegastos.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class GraphicsActivity_ViewBinding implements Unbinder {
  private GraphicsActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View backBtnView;

  private View filterBtnView;

  private View tvVersusBarView;

  private View tvVersusLineView;

  private View tvSpendingsLineView;

  private View tvPaymentsLineView;

  @UiThread
  public GraphicsActivity_ViewBinding(GraphicsActivity target) {
    // Without an explicit root, lookups run over the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicsActivity_ViewBinding(final GraphicsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChartVersus, "field 'barChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChartVersus, "field 'lineChart'", LineChart.class);
    target.lineChartSpendings = Utils.findRequiredViewAsType(source, R.id.lineChartSpendings, "field 'lineChartSpendings'", LineChart.class);
    target.lineChartPayments = Utils.findRequiredViewAsType(source, R.id.lineChartPayments, "field 'lineChartPayments'", LineChart.class);
    target.lineCategoriesChart = Utils.findRequiredViewAsType(source, R.id.lineChartCategories, "field 'lineCategoriesChart'", LineChart.class);
    target.llCategoriesLeyend = Utils.findRequiredViewAsType(source, R.id.llCategoriesLeyend, "field 'llCategoriesLeyend'", LinearLayout.class);
    // The progressBar and backBtn ids come from com.gestion.registros.R, not this package's R,
    // matching the activity's annotations.
    target.progressBar = Utils.findRequiredView(source, com.gestion.registros.R.id.progressBar, "field 'progressBar'");
    view = Utils.findRequiredView(source, com.gestion.registros.R.id.backBtn, "method 'onBackClick'");
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current one
    // has been handled and a posted reset runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // The filter button and the four chart titles follow the same pattern; the handlers receive
    // the clicked view, which the title handlers cast to ImageView.
    view = Utils.findRequiredView(source, R.id.filterBtn, "method 'onFiltersClick'");
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiltersClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVersusBar, "method 'onVersusBarTitleClick'");
    tvVersusBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersusBarTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVersusLine, "method 'onVersusLineTitleClick'");
    tvVersusLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersusLineTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpendingsLine, "method 'onSpendingsLineTitleClick'");
    tvSpendingsLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpendingsLineTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPaymentsLine, "method 'onPaymentsLineTitleClick'");
    tvPaymentsLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentsLineTitleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicsActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than touch cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields, so handlers that touch them afterwards will hit null.
    target.barChart = null;
    target.lineChart = null;
    target.lineChartSpendings = null;
    target.lineChartPayments = null;
    target.lineCategoriesChart = null;
    target.llCategoriesLeyend = null;
    target.progressBar = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
    tvVersusBarView.setOnClickListener(null);
    tvVersusBarView = null;
    tvVersusLineView.setOnClickListener(null);
    tvVersusLineView = null;
    tvSpendingsLineView.setOnClickListener(null);
    tvSpendingsLineView = null;
    tvPaymentsLineView.setOnClickListener(null);
    tvPaymentsLineView = null;
  }
}
