/*
 * Sets ImportActivity's toolbar field and connects its four buttons to onSelectSpendingClick,
 * onSelectPaymentClick, onExportSpendingsClick and onExportPaymentsClick, following the activity's
 * @BindView and @OnClick annotations. Each button view is kept so unbind can later remove its
 * listener and clear the reference. unbind may run only once.
 */
package com.android.registrodegastos.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class ImportActivity_ViewBinding implements Unbinder {
  private ImportActivity target;

  private View btnSelectFileSpendingView;

  private View btnSelectFilePaymentView;

  private View btnExportFileSpendingsView;

  private View btnExportFilePaymentsView;

  @UiThread
  public ImportActivity_ViewBinding(ImportActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run, as it
    // does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportActivity_ViewBinding(final ImportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnSelectFileSpending, "method 'onSelectSpendingClick'");
    btnSelectFileSpendingView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two file choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSpendingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectFilePayment, "method 'onSelectPaymentClick'");
    btnSelectFilePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPaymentClick(p0);
      }
    });
    // The export buttons are wired the same way; each handler sets isSpending before the
    // permission check.
    view = Utils.findRequiredView(source, R.id.btnExportFileSpendings, "method 'onExportSpendingsClick'");
    btnExportFileSpendingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExportSpendingsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExportFilePayments, "method 'onExportPaymentsClick'");
    btnExportFilePaymentsView = view;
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing each listener drops its reference to the activity, so the views no longer keep it
    // reachable.
    btnSelectFileSpendingView.setOnClickListener(null);
    btnSelectFileSpendingView = null;
    btnSelectFilePaymentView.setOnClickListener(null);
    btnSelectFilePaymentView = null;
    btnExportFileSpendingsView.setOnClickListener(null);
    btnExportFileSpendingsView = null;
    btnExportFilePaymentsView.setOnClickListener(null);
    btnExportFilePaymentsView = null;
  }
}
