/*
 * Looks up the ten views of a dictation row in the source and stores them in the holder's fields,
 * then clears those fields again on unbind. The constructor binds at creation, and unbind can run
 * only once per instance, because the stored target is what marks the bindings as still live.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;
import com.zalleto.recorder.widget.CharAvatarView;

public class DictateAdapter$ViewHolder_ViewBinding<T extends DictateAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null so that a second call is detected.
   */
  protected T target;

  public DictateAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is absent from the row
    // or its view has another type. The three state containers are fetched as plain View with no
    // type check.
    target.imgDictate = finder.findRequiredViewAsType(source, R.id.img_dictate, "field 'imgDictate'", CharAvatarView.class);
    target.tvDictateName = finder.findRequiredViewAsType(source, R.id.tv_dictate_name, "field 'tvDictateName'", TextView.class);
    target.btnRecord = finder.findRequiredViewAsType(source, R.id.btn_record, "field 'btnRecord'", ImageButton.class);
    target.btnPlays = finder.findRequiredViewAsType(source, R.id.btn_plays, "field 'btnPlays'", ImageButton.class);
    target.viewRecordState = finder.findRequiredView(source, R.id.view_record_state, "field 'viewRecordState'");
    target.tvRecordState = finder.findRequiredViewAsType(source, R.id.tv_record_state, "field 'tvRecordState'", TextView.class);
    target.viewUploadState = finder.findRequiredView(source, R.id.view_upload_state, "field 'viewUploadState'");
    target.tvUploadState = finder.findRequiredViewAsType(source, R.id.tv_upload_state, "field 'tvUploadState'", TextView.class);
    target.viewFileSize = finder.findRequiredView(source, R.id.view_file_size, "field 'viewFileSize'");
    target.tvFileSize = finder.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgDictate = null;
    target.tvDictateName = null;
    target.btnRecord = null;
    target.btnPlays = null;
    target.viewRecordState = null;
    target.tvRecordState = null;
    target.viewUploadState = null;
    target.tvUploadState = null;
    target.viewFileSize = null;
    target.tvFileSize = null;

    this.target = null;
  }
}
