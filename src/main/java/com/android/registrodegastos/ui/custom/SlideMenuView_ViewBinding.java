/*
 * Wires SlideMenuView's annotated fields and click methods to views in a given layout, and undoes
 * that in unbind. The constructor looks up each required id and keeps the views it later needs to
 * detach. It also attaches debouncing listeners that forward clicks to the target's handlers.
 * unbind may run once; a second call throws.
 */
package com.android.registrodegastos.ui.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class SlideMenuView_ViewBinding implements Unbinder {
  private SlideMenuView target;

  private View openMenuView;

  private View tvHistoricalView;

  private View tvGraphicsView;

  private View tvBalanceView;

  @UiThread
  public SlideMenuView_ViewBinding(SlideMenuView target) {
    // The single-argument form treats the target view itself as the place to search for child ids.
    this(target, target);
  }

  @UiThread
  public SlideMenuView_ViewBinding(final SlideMenuView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field or method in the message.
    target.llButtons = Utils.findRequiredView(source, R.id.llButtons, "field 'llButtons'");
    view = Utils.findRequiredView(source, R.id.openMenu, "field 'ivOpenMenu' and method 'onOpenCloseMenu'");
    // openMenu serves as both the ivOpenMenu field and the onOpenCloseMenu click target, so one
    // lookup feeds both after casting to ImageView.
    target.ivOpenMenu = Utils.castView(view, R.id.openMenu, "field 'ivOpenMenu'", ImageView.class);
    openMenuView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the main thread re-enables
    // it, so a double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCloseMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistorical, "method 'onHistoricalClick'");
    tvHistoricalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoricalClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGraphics, "method 'onVersusClick'");
    tvGraphicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersusClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gestion.registros.R.id.tvBalance, "method 'onBalanceClick'");
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBalanceClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideMenuView target = this.target;
    // Clearing target right after the check is what makes a later call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llButtons = null;
    target.ivOpenMenu = null;

    // Listeners are removed so the views no longer hold references into the target.
    openMenuView.setOnClickListener(null);
    openMenuView = null;
    tvHistoricalView.setOnClickListener(null);
    tvHistoricalView = null;
    tvGraphicsView.setOnClickListener(null);
    tvGraphicsView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
  }
}
