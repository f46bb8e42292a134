package com.android.registrodegastos.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

/**
 * Binds the toolbar and wires the four import and export buttons. A missing required view fails
 * binding. unbind undoes all of it.
 */
public class ImportActivity_ViewBinding implements Unbinder {
  private ImportActivity target;

  private View view2131361853;

  private View view2131361852;

  private View view2131361846;

  private View view2131361845;

  @UiThread
  public ImportActivity_ViewBinding(ImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportActivity_ViewBinding(final ImportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each button view is kept in its own field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnSelectFileSpending, "method 'onSelectSpendingClick'");
    view2131361853 = view;
    // The debouncing listener drops rapid repeat clicks, so the chooser or an export is not
    // started twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSpendingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectFilePayment, "method 'onSelectPaymentClick'");
    view2131361852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPaymentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExportFileSpendings, "method 'onExportSpendingsClick'");
    view2131361846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExportSpendingsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExportFilePayments, "method 'onExportPaymentsClick'");
    view2131361845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExportPaymentsClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view2131361853.setOnClickListener(null);
    view2131361853 = null;
    view2131361852.setOnClickListener(null);
    view2131361852 = null;
    view2131361846.setOnClickListener(null);
    view2131361846 = null;
    view2131361845.setOnClickListener(null);
    view2131361845 = null;
  }
}
