/*
 * Attaches an ImportErrorDetailsDialog to its inflated layout. The constructor stores the llLines
 * container on the dialog and routes btnAccept clicks to onAcceptClick through a debouncing
 * listener, and unbind undoes both.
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

public class ImportErrorDetailsDialog_ViewBinding implements Unbinder {
  private ImportErrorDetailsDialog target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnAcceptView;

  @UiThread
  public ImportErrorDetailsDialog_ViewBinding(final ImportErrorDetailsDialog target, View source) {
    this.target = target;

    View view;
    target.llLines = Utils.findRequiredViewAsType(source, R.id.llLines, "field 'llLines'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onAcceptClick'");
    btnAcceptView = view;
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
    ImportErrorDetailsDialog target = this.target;
    // A second unbind call fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLines = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
