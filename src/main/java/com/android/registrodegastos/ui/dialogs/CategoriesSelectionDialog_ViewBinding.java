/*
 * Binds a CategoriesSelectionDialog to its layout. It stores the container for the checkboxes in
 * the dialog and routes debounced clicks on the accept button to onAcceptClick. unbind clears both
 * and refuses to run a second time.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class CategoriesSelectionDialog_ViewBinding implements Unbinder {
  private CategoriesSelectionDialog target;

  private View acceptClickView;

  @UiThread
  public CategoriesSelectionDialog_ViewBinding(CategoriesSelectionDialog target, View source) {
    this.target = target;

    target.llCategories = Utils.findRequiredViewAsType(source, R.id.llCategories, "field 'llCategories'", LinearLayout.class);
    View view;
    // The accept button isn't a dialog field. It is looked up only to attach the listener, and it
    // is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onAcceptClick'");
    acceptClickView = view;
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
    CategoriesSelectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCategories = null;

    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
  }
}
