/*
 * Binds the migration screen's views by id. The toolbar and progress bar go into the activity's
 * fields, and the start button gets a click listener that forwards to onStartClick; unbind
 * reverses this once.
 */
package com.android.registrodegastos.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.registrodegastos.R;

public class FirebaseMigrationActivity_ViewBinding implements Unbinder {
  private FirebaseMigrationActivity target;

  private View buttonView;

  @UiThread
  public FirebaseMigrationActivity_ViewBinding(FirebaseMigrationActivity target) {
    // With no root given, ids are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirebaseMigrationActivity_ViewBinding(final FirebaseMigrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the id is absent from the layout, so a renamed id fails
    // at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    view = Utils.findRequiredView(source, R.id.button, "method 'onStartClick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirebaseMigrationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
