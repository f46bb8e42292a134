/*
 * Binds AddFSPayDialog's annotated fields and its add and cancel click handlers to views inside
 * the inflated form, and clears them in unbind. Each field is looked up by id and type-checked, so
 * a missing or mistyped view fails fast in the constructor. Only the two buttons get listeners,
 * and their views are kept so unbind can detach them. unbind can run once; a second call throws.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;
import com.android.registrodegastos.ui.custom.CategoriesSelectorView;

public class AddFSPayDialog_ViewBinding implements Unbinder {
  private AddFSPayDialog target;

  private View btnAddView;

  private View btnCancelView;

  @UiThread
  public AddFSPayDialog_ViewBinding(AddFSPayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.titleDate, "field 'tvDate'", TextView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    // btnAdd is both a field and the onAddClick target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // The debouncing listener ignores repeat clicks that arrive before it resets, so a fast double
    // tap on add does not submit twice in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    target.cbFactured = Utils.findRequiredViewAsType(source, R.id.cbFactured, "field 'cbFactured'", CheckBox.class);
    target.cbPaid = Utils.findRequiredViewAsType(source, R.id.cbPaid, "field 'cbPaid'", CheckBox.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.categoryView, "field 'categoryView'", CategoriesSelectorView.class);
    // progressBar is bound as a plain View, since the dialog only fades it in and out.
    target.progressBar = Utils.findRequiredView(source, com.gestion.registros.R.id.progressBar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFSPayDialog target = this.target;
    // Nulling target right after this check is what makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.etDescription = null;
    target.etPrice = null;
    target.btnAdd = null;
    target.btnCancel = null;
    target.cbFactured = null;
    target.cbPaid = null;
    target.categoryView = null;
    target.progressBar = null;

    // Detaching the listeners stops the buttons from calling into a fragment whose fields are now
    // null.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
