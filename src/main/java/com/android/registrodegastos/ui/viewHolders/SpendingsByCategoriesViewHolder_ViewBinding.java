/*
 * Attaches a SpendingsByCategoriesViewHolder's seven view fields to a row view and detaches them.
 * ButterKnife.bind in the holder's constructor runs this constructor with the holder and the row,
 * and unbind may then be called once.
 */
package com.android.registrodegastos.ui.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpendingsByCategoriesViewHolder_ViewBinding implements Unbinder {
  private SpendingsByCategoriesViewHolder target;

  @UiThread
  public SpendingsByCategoriesViewHolder_ViewBinding(SpendingsByCategoriesViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing or the view is of another
    // class.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.ivShow, "field 'ivShow'", ImageView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    // The dotColor field is filled from the view with id civColor, so layout edits must keep that
    // id even though the names differ.
    target.dotColor = Utils.findRequiredViewAsType(source, R.id.civColor, "field 'dotColor'", CircleImageView.class);
    target.pbComplete = Utils.findRequiredViewAsType(source, R.id.pbComplete, "field 'pbComplete'", ProgressBar.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SpendingsByCategoriesViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.tvPercent = null;
    target.ivShow = null;
    target.tvTotal = null;
    target.dotColor = null;
    target.pbComplete = null;
    target.container = null;
  }
}
