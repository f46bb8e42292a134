/*
 * Connects the five view fields of PieFragment to views found in an inflated layout, and later
 * releases them. rvCategories is looked up under R.id.rvGastos. Each lookup fails, naming the
 * field, if its id is missing, and the typed lookups also check the view class. unbind clears the
 * stored target first, so a second call throws.
 */
package com.android.registrodegastos.ui.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;
import com.github.mikephil.charting.charts.PieChart;

public class PieFragment_ViewBinding implements Unbinder {
  private PieFragment target;

  @UiThread
  public PieFragment_ViewBinding(PieFragment target, View source) {
    this.target = target;

    // This lookup uses R.id.rvGastos, so the pie layout must contain a view with that id.
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvGastos, "field 'rvCategories'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.shadow = Utils.findRequiredView(source, R.id.viewShadow, "field 'shadow'");
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btnDetail, "field 'btnDetail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the views.
    target.rvCategories = null;
    target.emptyView = null;
    target.pieChart = null;
    target.shadow = null;
    target.btnDetail = null;
  }
}
