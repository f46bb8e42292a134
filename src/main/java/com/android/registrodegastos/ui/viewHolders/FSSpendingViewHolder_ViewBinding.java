/*
 * Attaches an FSSpendingViewHolder's eight view fields to a row view and detaches them.
 * ButterKnife.bind in the holder's constructor runs this constructor with the holder and the row.
 * unbind may then be called once to drop every reference.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class FSSpendingViewHolder_ViewBinding implements Unbinder {
  private FSSpendingViewHolder target;

  @UiThread
  public FSSpendingViewHolder_ViewBinding(FSSpendingViewHolder target, View source) {
    this.target = target;

    // container and ivMore are declared as plain Views, so they are fetched without a type check.
    // The other lookups also check the view class and throw, naming the field, on a missing id or
    // the wrong type.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.ivMore = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tvPrices, "field 'tvPrices'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvPaidByMe = Utils.findRequiredViewAsType(source, R.id.tvPaidByMe, "field 'tvPaidByMe'", TextView.class);
    target.ivShared = Utils.findRequiredViewAsType(source, R.id.ivShared, "field 'ivShared'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FSSpendingViewHolder target = this.target;
    // target is cleared first, so a repeated unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivMore = null;
    target.tvPosition = null;
    target.tvDescription = null;
    target.tvPrices = null;
    target.tvCategory = null;
    target.tvPaidByMe = null;
    target.ivShared = null;
  }
}
