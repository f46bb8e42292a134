/*
 * Connects the rvCobros and emptyView fields of FSPaymentsFragment to views in an inflated layout,
 * and later releases them. The constructor looks up each id in source and fails, naming the field,
 * if the id is absent. unbind nulls both fields and the stored target.
 */
package com.android.registrodegastos.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class FSPaymentsFragment_ViewBinding implements Unbinder {
  private FSPaymentsFragment target;

  @UiThread
  public FSPaymentsFragment_ViewBinding(FSPaymentsFragment target, View source) {
    this.target = target;

    target.rvCobros = Utils.findRequiredViewAsType(source, R.id.rvCobros, "field 'rvCobros'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FSPaymentsFragment target = this.target;
    // Because target is cleared below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCobros = null;
    target.emptyView = null;
  }
}
