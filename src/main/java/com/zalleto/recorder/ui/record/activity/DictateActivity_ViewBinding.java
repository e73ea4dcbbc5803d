/*
 * Binds nine views of DictateActivity and wires the upload button to target.upload through a
 * debouncing click listener. The constructor keeps the button in view2131755265 so that unbind can
 * remove that listener, which holds a reference to target. unbind clears every field, detaches the
 * listener and then drops target, and a second unbind throws IllegalStateException.
 */
package com.zalleto.recorder.ui.record.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class DictateActivity_ViewBinding<T extends DictateActivity> implements Unbinder {
  protected T target;

  /**
   * The upload button is kept so unbind can detach its listener.
   */
  private View view2131755265;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public DictateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvDictate = finder.findRequiredViewAsType(source, R.id.rv_dictate, "field 'rvDictate'", RecyclerView.class);
    // One lookup serves both the field and the click target.
    view = finder.findRequiredView(source, R.id.dictate_btn_upload, "field 'btnUpload' and method 'upload'");
    // castView checks that the found view is a Button and throws otherwise, naming the field in
    // the message.
    target.btnUpload = finder.castView(view, R.id.dictate_btn_upload, "field 'btnUpload'", Button.class);
    view2131755265 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls upload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    target.tvRecorded = finder.findRequiredViewAsType(source, R.id.tv_recorded, "field 'tvRecorded'", TextView.class);
    target.tvNoRecord = finder.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
    target.tvNoUpload = finder.findRequiredViewAsType(source, R.id.tv_no_upload, "field 'tvNoUpload'", TextView.class);
    target.tvUploaded = finder.findRequiredViewAsType(source, R.id.tv_uploaded, "field 'tvUploaded'", TextView.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.imgNoContent = finder.findRequiredViewAsType(source, R.id.img_no_content, "field 'imgNoContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefresh = null;
    target.rvDictate = null;
    target.btnUpload = null;
    target.tvRecorded = null;
    target.tvNoRecord = null;
    target.tvNoUpload = null;
    target.tvUploaded = null;
    target.toolBar = null;
    target.imgNoContent = null;

    // Removing the listener drops its hold on target before target itself is released.
    view2131755265.setOnClickListener(null);
    view2131755265 = null;

    // Cleared last so a repeated unbind hits the guard rather than a null view2131755265.
    this.target = null;
  }
}
