/*
 * Connects the rvGastos and emptyView fields of FSSpendsFragment to views in an inflated layout,
 * and releases them on unbind. Each lookup fails, naming the field, when its id is not in source.
 * unbind clears the stored target first, so calling it twice throws.
 */
package com.android.registrodegastos.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class FSSpendsFragment_ViewBinding implements Unbinder {
  private FSSpendsFragment target;

  @UiThread
  public FSSpendsFragment_ViewBinding(FSSpendsFragment target, View source) {
    this.target = target;

    target.rvGastos = Utils.findRequiredViewAsType(source, R.id.rvGastos, "field 'rvGastos'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FSSpendsFragment target = this.target;
    // This is reached when unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGastos = null;
    target.emptyView = null;
  }
}
