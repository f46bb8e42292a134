/*
 * Binds an AdditionDialog to its layout by looking up the amount field and the title, then routing
 * the two buttons' debounced clicks to onCancelClick and onAddClick. unbind clears those fields
 * and listeners and throws if the binding was already cleared.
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

public class AdditionDialog_ViewBinding implements Unbinder {
  private AdditionDialog target;

  private View cancelClickView;

  private View addClickView;

  @UiThread
  public AdditionDialog_ViewBinding(AdditionDialog target, View source) {
    this.target = target;

    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    // The title id comes from the com.gestion.registros resource class while the other ids come
    // from the app's own R, so the layout must contain a view with that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gestion.registros.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The buttons aren't stored on the dialog. The views are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCancelClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onAddClick'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrice = null;
    target.tvTitle = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
