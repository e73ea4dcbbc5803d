package com.zalleto.recorder.ui.record.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the binding that fills the holder's field; the returned Unbinder clears it again.
 */
public final class RecordBatchDetailsUploadedAdapter$ViewHolder_ViewBinder implements ViewBinder<RecordBatchDetailsUploadedAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecordBatchDetailsUploadedAdapter.ViewHolder target, Object source) {
    return new RecordBatchDetailsUploadedAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
