/*
 * Fills the three views of an upload batch row (container, batch label and checkbox) into the
 * holder. Unbind nulls them again and throws if it is called a second time.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class UploadAdapter$ViewHolder_ViewBinding<T extends UploadAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UploadAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field item_upload is bound from the id ll_item_batch; the names differ, but the view
    // found must be a LinearLayout.
    target.item_upload = finder.findRequiredViewAsType(source, R.id.ll_item_batch, "field 'item_upload'", LinearLayout.class);
    target.tv_upload_batch = finder.findRequiredViewAsType(source, R.id.tv_upload_batch, "field 'tv_upload_batch'", TextView.class);
    target.checkboxOperateData = finder.findRequiredViewAsType(source, R.id.checkbox_operate_data, "field 'checkboxOperateData'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_upload = null;
    target.tv_upload_batch = null;
    target.checkboxOperateData = null;

    this.target = null;
  }
}
