/*
 * Binds an ImportDialog to its layout. It stores the title view in the dialog and routes debounced
 * clicks on the cancel button to onCancelClick. unbind clears the field and the listener and
 * throws if it is called again.
 */
package com.android.registrodegastos.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gestion.registros.R;

public class ImportDialog_ViewBinding implements Unbinder {
  private ImportDialog target;

  private View cancelClickView;

  @UiThread
  public ImportDialog_ViewBinding(ImportDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The cancel id comes from the app's R while tvTitle uses com.gestion.registros.R, matching
    // the ids the dialog itself declares.
    view = Utils.findRequiredView(source, com.android.registrodegastos.R.id.btnCancel, "method 'onCancelClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
