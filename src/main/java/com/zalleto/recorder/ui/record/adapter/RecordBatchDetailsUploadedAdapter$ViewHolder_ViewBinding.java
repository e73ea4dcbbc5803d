/*
 * Binds the single name field of an uploaded-dictation row's holder, and clears it again in
 * unbind(). A null target means the binding has already been cleared.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class RecordBatchDetailsUploadedAdapter$ViewHolder_ViewBinding<T extends RecordBatchDetailsUploadedAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RecordBatchDetailsUploadedAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvDictateName = finder.findRequiredViewAsType(source, R.id.tv_dictate_name, "field 'tvDictateName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind() may run only once; the second call reaches this line with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDictateName = null;

    this.target = null;
  }
}
