/*
 * Fills WelcomeActivity's four view fields by id from the source and sends clicks on btnGoMain to
 * goMain; unbind reverses both and may be called only once.
 */
package com.zalleto.recorder.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View btnGoMainView;

  public WelcomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivWelcomeBg = finder.findRequiredViewAsType(source, R.id.iv_welcome_bg, "field 'ivWelcomeBg'", ImageView.class);
    // The button is fetched as a plain View first so it can be kept for unbind and given the click
    // listener, then cast for the field.
    view = finder.findRequiredView(source, R.id.btn_go_main, "field 'btnGoMain' and method 'goMain'");
    target.btnGoMain = finder.castView(view, R.id.btn_go_main, "field 'btnGoMain'", Button.class);
    btnGoMainView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a rapid
    // double tap calls goMain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMain();
      }
    });
    target.layoutBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.imgBottom = finder.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWelcomeBg = null;
    target.btnGoMain = null;
    target.layoutBottom = null;
    target.imgBottom = null;

    btnGoMainView.setOnClickListener(null);
    btnGoMainView = null;

    this.target = null;
  }
}
