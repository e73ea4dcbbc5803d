/*
 * Fills BatchDetailsActivity's seven view fields by id from the source and sends clicks on
 * tvRecord to record(); unbind nulls all seven, detaches that listener and can run only once.
 */
package com.zalleto.recorder.ui.record.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class BatchDetailsActivity_ViewBinding<T extends BatchDetailsActivity> implements Unbinder {
  protected T target;

  private View tvRecordView;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type, and the message names the quoted field.
   */
  public BatchDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvNoUploadTips = finder.findRequiredViewAsType(source, R.id.tv_no_upload_tips, "field 'tvNoUploadTips'", TextView.class);
    // The tvRecord view is also kept in tvRecordView, since unbind must remove its listener after
    // the field has been nulled.
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'record'");
    target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    target.viewNoUpload = finder.findRequiredViewAsType(source, R.id.view_no_upload, "field 'viewNoUpload'", LinearLayout.class);
    target.tvUploadedTips = finder.findRequiredViewAsType(source, R.id.tv_uploaded_tips, "field 'tvUploadedTips'", TextView.class);
    target.rvUploadedDictate = finder.findRequiredViewAsType(source, R.id.rv_uploaded_dictate, "field 'rvUploadedDictate'", RecyclerView.class);
    target.viewUploaded = finder.findRequiredViewAsType(source, R.id.view_uploaded, "field 'viewUploaded'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.tvNoUploadTips = null;
    target.tvRecord = null;
    target.viewNoUpload = null;
    target.tvUploadedTips = null;
    target.rvUploadedDictate = null;
    target.viewUploaded = null;

    tvRecordView.setOnClickListener(null);
    tvRecordView = null;

    this.target = null;
  }
}
