/*
 * Connects NotifyHotfixActivity to its layout. The constructor finds the restart button, stores it
 * in the activity's btnRestart field and sends debounced clicks to restartApp. unbind clears both
 * the field and the listener, and it may run only once.
 */
package com.zalleto.recorder.ui.common.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class NotifyHotfixActivity_ViewBinding<T extends NotifyHotfixActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the activity's own field has been
   * nulled.
   */
  private View view2131755211;

  public NotifyHotfixActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.btnRestart = finder.castView(view = finder.findRequiredView(source, R.id.btn_restart, "field 'btnRestart' and method 'restartApp'"), R.id.btn_restart, "field 'btnRestart'", Button.class);
    view2131755211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restartApp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRestart = null;

    view2131755211.setOnClickListener(null);
    view2131755211 = null;

    this.target = null;
  }
}
