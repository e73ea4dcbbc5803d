/*
 * Binds the two text fields of a batch row's view holder when built and clears them in unbind().
 * The binding keeps the holder as its target, and a null target marks the binding as already
 * cleared.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class BatchAdapter$ViewHolder_ViewBinding<T extends BatchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BatchAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBatchCode = finder.findRequiredViewAsType(source, R.id.tv_batch_code, "field 'tvBatchCode'", TextView.class);
    target.tvBatchTime = finder.findRequiredViewAsType(source, R.id.tv_batch_time, "field 'tvBatchTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBatchCode = null;
    target.tvBatchTime = null;

    this.target = null;
  }
}
