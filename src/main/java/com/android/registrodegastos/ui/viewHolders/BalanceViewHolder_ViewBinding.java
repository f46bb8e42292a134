/*
 * Attaches a BalanceViewHolder's five view fields to the children of a row view and detaches them
 * again. ButterKnife.bind in the holder's constructor runs this constructor with the holder and
 * the row. unbind may then be called once to drop the references.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gestion.registros.R;

public class BalanceViewHolder_ViewBinding implements Unbinder {
  private BalanceViewHolder target;

  @UiThread
  public BalanceViewHolder_ViewBinding(BalanceViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, com.android.registrodegastos.R.id.tvBefore, "field 'tvBefore'", TextView.class);
    target.tvLater = Utils.findRequiredViewAsType(source, com.android.registrodegastos.R.id.tvLater, "field 'tvLater'", TextView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, com.android.registrodegastos.R.id.ivBalance, "field 'ivBalance'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, com.android.registrodegastos.R.id.llContainer, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBefore = null;
    target.tvLater = null;
    target.ivBalance = null;
    target.llContainer = null;
  }
}
