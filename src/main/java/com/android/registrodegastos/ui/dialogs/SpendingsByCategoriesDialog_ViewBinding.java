/*
 * Binds the llSpendings container and tvTitle of SpendingsByCategoriesDialog. There are no click
 * methods to wire, so unbind only nulls those two fields.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class SpendingsByCategoriesDialog_ViewBinding implements Unbinder {
  private SpendingsByCategoriesDialog target;

  @UiThread
  public SpendingsByCategoriesDialog_ViewBinding(SpendingsByCategoriesDialog target, View source) {
    this.target = target;

    target.llSpendings = Utils.findRequiredViewAsType(source, R.id.llSpendings, "field 'llSpendings'", LinearLayout.class);
    // The id for tvTitle comes from com.gestion.registros.R, not from this package's R, which
    // matches the dialog's @BindView.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.gestion.registros.R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpendingsByCategoriesDialog target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSpendings = null;
    target.tvTitle = null;
  }
}
