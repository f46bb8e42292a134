/*
 * Binds a DateFilterDialog to its layout by placing the two date selectors in the dialog's fields
 * and routing debounced clicks on cancel and add to onCancelClick and onAddClick. unbind nulls the
 * selectors, detaches both listeners and throws if the binding was already cleared.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;
import com.android.registrodegastos.ui.custom.DateSelectorView;

public class DateFilterDialog_ViewBinding implements Unbinder {
  private DateFilterDialog target;

  private View cancelClickView;

  private View addClickView;

  @UiThread
  public DateFilterDialog_ViewBinding(DateFilterDialog target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view isn't a DateSelectorView, so after
    // binding the dialog never holds a null selector.
    target.selectorFrom = Utils.findRequiredViewAsType(source, R.id.dateSelectFrom, "field 'selectorFrom'", DateSelectorView.class);
    target.selectorTo = Utils.findRequiredViewAsType(source, R.id.dateSelectTo, "field 'selectorTo'", DateSelectorView.class);
    View view;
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
    DateFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above instead of touching views
    // that were already nulled.
    this.target = null;

    target.selectorFrom = null;
    target.selectorTo = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
