/*
 * Binds the title, subtitle and Cancel button of WarningDialog and wires Cancel and Accept clicks
 * to the dialog's handlers. Unbind nulls the three fields and removes both listeners.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gestion.registros.R;

public class WarningDialog_ViewBinding implements Unbinder {
  private WarningDialog target;

  private View btnCancelView;

  private View btnAcceptView;

  @UiThread
  public WarningDialog_ViewBinding(final WarningDialog target, View source) {
    this.target = target;

    View view;
    // The imported R is com.gestion.registros.R, which supplies tvTitle. Every other id is fully
    // qualified to the app package's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, com.android.registrodegastos.R.id.tvSubTitle,
        "field 'tvSubTitle'", TextView.class);
    // btnCancel is both a field and a click target, so the view is looked up once and then cast to
    // Button for the field.
    view = Utils.findRequiredView(source, com.android.registrodegastos.R.id.btnCancel,
        "field 'btnCancel' and method 'onCancelClick'");
    // castView throws if the view is not a Button, and it names the field in the message.
    target.btnCancel = Utils.castView(view, com.android.registrodegastos.R.id.btnCancel, "field 'btnCancel'",
        Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.android.registrodegastos.R.id.btnAccept, "method 'onAcceptClick'");
    btnAcceptView = view;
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
    WarningDialog target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnCancel = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
