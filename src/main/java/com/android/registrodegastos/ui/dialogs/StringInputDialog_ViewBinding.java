/*
 * Binds the description TextView and the input EditText of StringInputDialog and routes btnAccept
 * clicks to onAcceptlick. The button is kept so unbind can detach it.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class StringInputDialog_ViewBinding implements Unbinder {
  private StringInputDialog target;

  private View btnAcceptView;

  @UiThread
  public StringInputDialog_ViewBinding(final StringInputDialog target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    // The message quotes the method name as it is spelled in the dialog, onAcceptlick, so any
    // rename there must be matched here.
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onAcceptlick'");
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptlick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StringInputDialog target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.etInput = null;

    // Removing the listener drops the dialog that the anonymous class captured.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
