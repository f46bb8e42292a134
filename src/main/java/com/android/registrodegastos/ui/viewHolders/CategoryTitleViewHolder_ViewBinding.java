/*
 * Built with a view holder and its item view, it assigns tvTitle at once, and the ButterKnife
 * lookup throws if the id is missing or is not a TextView; unbind then nulls that field.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gestion.registros.R;

/**
 * Finds the title row's text view in the item root, then clears it again on unbind.
 */
public class CategoryTitleViewHolder_ViewBinding implements Unbinder {
  private CategoryTitleViewHolder target;

  @UiThread
  public CategoryTitleViewHolder_ViewBinding(CategoryTitleViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTitleViewHolder target = this.target;
    // Because target is cleared before the field, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
