/*
 * Fills UploadFileActivity's annotated view fields from the given source. It wires the select and
 * upload buttons to btnSelect and uploadList through debouncing click listeners. Each required
 * lookup throws when its id is absent or has the wrong type. unbind nulls the fields, detaches
 * both listeners, and may run only once.
 */
package com.zalleto.recorder.ui.record.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class UploadFileActivity_ViewBinding<T extends UploadFileActivity> implements Unbinder {
  protected T target;

  private View view2131755257;

  private View view2131755259;

  public UploadFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Lookups run in this order, so a missing required view stops construction before the later
    // fields are set.
    target.rvDictate = finder.findRequiredViewAsType(source, R.id.rv_dictate, "field 'rvDictate'", RecyclerView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // btn_select is both a field and a click target, so it is found once, cast for the field, and
    // kept for unbinding.
    view = finder.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'btnSelect'");
    target.btnSelect = finder.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelect();
      }
    });
    target.tvUploadCount = finder.findRequiredViewAsType(source, R.id.tv_upload_count, "field 'tvUploadCount'", TextView.class);
    // btn_upload has no field; only its view reference is kept so unbind can clear its listener.
    view = finder.findRequiredView(source, R.id.btn_upload, "method 'uploadList'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadList();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvDictate = null;
    target.swipeRefreshLayout = null;
    target.toolBar = null;
    target.btnSelect = null;
    target.tvUploadCount = null;

    // Removing the listeners stops the kept views from referring back to the activity.
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;

    this.target = null;
  }
}
