/*
 * Sets HistoricalActivity's bound fields from views found under a root view and sends back-button
 * and filter-button clicks to onBackClick and onFilterClick, matching that class's @BindView and
 * @OnClick annotations. It keeps both button views so that unbind can detach their listeners and
 * clear the fields. unbind may be called once.
 */
package com.android.registrodegastos.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;
import com.android.registrodegastos.ui.custom.DateSelectorView;
import com.github.mikephil.charting.charts.PieChart;

public class HistoricalActivity_ViewBinding implements Unbinder {
  private HistoricalActivity target;

  private View backBtnView;

  private View filterBtnView;

  @UiThread
  public HistoricalActivity_ViewBinding(HistoricalActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalActivity_ViewBinding(final HistoricalActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source. The quoted text names the
    // field or method in that error.
    target.rvGastos = Utils.findRequiredViewAsType(source, R.id.rvGastos, "field 'rvGastos'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.viewShadow = Utils.findRequiredView(source, R.id.viewShadow, "field 'viewShadow'");
    target.dateSelector = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateSelector'", DateSelectorView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.progressBar = Utils.findRequiredView(source, com.gestion.registros.R.id.progressBar, "field 'progressBar'");
    view = Utils.findRequiredView(source, com.gestion.registros.R.id.backBtn, "method 'onBackClick'");
    backBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filterBtn, "method 'onFilterClick'");
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGastos = null;
    target.emptyView = null;
    target.viewShadow = null;
    target.dateSelector = null;
    target.pieChart = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
  }
}
