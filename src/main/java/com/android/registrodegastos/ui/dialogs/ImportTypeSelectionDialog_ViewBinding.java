/*
 * Sets up and tears down click handling for ImportTypeSelectionDialog. The constructor runs on the
 * UI thread once the layout is inflated, and unbind must run only once to release both buttons.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

/**
 * Wires btnSpendings to onSpendingsClick and btnPayments to onPaymentsClick. Neither view is stored on
 * the dialog, so unbind has no dialog fields to clear.
 */
public class ImportTypeSelectionDialog_ViewBinding implements Unbinder {
  private ImportTypeSelectionDialog target;

  /**
   * btnSpendingsView and btnPaymentsView are held only so that unbind can remove their listeners.
   */
  private View btnSpendingsView;

  private View btnPaymentsView;

  @UiThread
  public ImportTypeSelectionDialog_ViewBinding(final ImportTypeSelectionDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and it names the method in the message
    // so the missing button is easy to trace.
    view = Utils.findRequiredView(source, R.id.btnSpendings, "method 'onSpendingsClick'");
    btnSpendingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpendingsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPayments, "method 'onPaymentsClick'");
    btnPaymentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind fails at once instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops their captured reference to the dialog, so the views no longer
    // keep it reachable.
    btnSpendingsView.setOnClickListener(null);
    btnSpendingsView = null;
    btnPaymentsView.setOnClickListener(null);
    btnPaymentsView = null;
  }
}
