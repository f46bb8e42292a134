/*
 * Connects an AddSavingDialog to its inflated layout. The constructor looks up each required view
 * by id, stores it in the dialog's fields and attaches debounced click listeners that forward to
 * onAddClick and onCancelClick. unbind reverses this by nulling the dialog's fields and detaching
 * the listeners, and it can succeed only once per binding.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class AddSavingDialog_ViewBinding implements Unbinder {
  private AddSavingDialog target;

  /**
   * The clicked views are kept here so unbind can still remove their listeners after the dialog's
   * own fields are cleared.
   */
  private View addClickView;

  private View cancelClickView;

  @UiThread
  public AddSavingDialog_ViewBinding(AddSavingDialog target, View source) {
    this.target = target;

    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    View view;
    // One lookup serves both the btnAdd field and the click handler, and the cast then checks that
    // the view really is a Button.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    target.cbFactured = Utils.findRequiredViewAsType(source, R.id.cbFactured, "field 'cbFactured'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSavingDialog target = this.target;
    // A second unbind fails here because the first one nulled target, so the fields and listeners
    // are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDescription = null;
    target.etPrice = null;
    target.btnAdd = null;
    target.btnCancel = null;
    target.cbFactured = null;

    addClickView.setOnClickListener(null);
    addClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
