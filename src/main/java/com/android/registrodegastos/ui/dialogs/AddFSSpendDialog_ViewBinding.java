/*
 * Connects AddFSSpendDialog's annotated views and its add and cancel handlers to the inflated
 * spending form, and clears them in unbind. The constructor looks each view up by id and checks
 * its type, so a layout lacking any of them fails during binding. Only the two buttons receive
 * listeners and are remembered for detaching. Calling unbind twice throws.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;
import com.android.registrodegastos.ui.custom.CategoriesSelectorView;

public class AddFSSpendDialog_ViewBinding implements Unbinder {
  private AddFSSpendDialog target;

  private View btnAddView;

  private View btnCancelView;

  @UiThread
  public AddFSSpendDialog_ViewBinding(AddFSSpendDialog target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.titleDate, "field 'tvDate'", TextView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    // One lookup feeds both the btnAdd field and the onAddClick listener.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // Debouncing keeps a rapid double tap from running onAddClick twice in a row.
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
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.categoryView, "field 'categoryView'", CategoriesSelectorView.class);
    // Bound as a plain View because the dialog only fades it.
    target.progressBar = Utils.findRequiredView(source, com.gestion.registros.R.id.progressBar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFSSpendDialog target = this.target;
    // Nulling target right after this check is what makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.etDescription = null;
    target.etPrice = null;
    target.btnAdd = null;
    target.btnCancel = null;
    target.categoryView = null;
    target.progressBar = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
