/*
 * Attaches an FSPaymentViewHolder's seven view fields to a row view and detaches them.
 * ButterKnife.bind in the holder's constructor runs this constructor with the holder and the row,
 * and unbind may then be called once.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class FSPaymentViewHolder_ViewBinding implements Unbinder {
  private FSPaymentViewHolder target;

  @UiThread
  public FSPaymentViewHolder_ViewBinding(FSPaymentViewHolder target, View source) {
    this.target = target;

    // ivMore is looked up as a plain View with no type check, because the field is declared as
    // View. The other lookups require TextViews and throw with the field name in the message
    // otherwise.
    target.ivMore = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore'");
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvPrices = Utils.findRequiredViewAsType(source, R.id.tvPrices, "field 'tvPrices'", TextView.class);
    target.tvFactured = Utils.findRequiredViewAsType(source, R.id.tvFactured, "field 'tvFactured'", TextView.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tvPaid, "field 'tvPaid'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FSPaymentViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore = null;
    target.tvPosition = null;
    target.tvDescription = null;
    target.tvPrices = null;
    target.tvFactured = null;
    target.tvPaid = null;
    target.tvCategory = null;
  }
}
