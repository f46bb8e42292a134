/*
 * Binds the three counter TextViews of ImportResultsDialog and wires btnAccept to onAcceptClick.
 * Unbind nulls those fields and removes the listener.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class ImportResultsDialog_ViewBinding implements Unbinder {
  private ImportResultsDialog target;

  private View btnAcceptView;

  @UiThread
  public ImportResultsDialog_ViewBinding(final ImportResultsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotalLines, "field 'tvTotal'", TextView.class);
    target.tvSuccesses = Utils.findRequiredViewAsType(source, R.id.tvSuccessLines, "field 'tvSuccesses'", TextView.class);
    target.tvFails = Utils.findRequiredViewAsType(source, R.id.tvFailLines, "field 'tvFails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onAcceptClick'");
    btnAcceptView = view;
    // The debouncing listener ignores clicks that follow a handled one within the same frame, so a
    // double tap calls onAcceptClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportResultsDialog target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvSuccesses = null;
    target.tvFails = null;

    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
