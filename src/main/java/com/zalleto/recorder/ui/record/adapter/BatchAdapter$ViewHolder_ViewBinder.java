/*
 * Gives ButterKnife the binder for BatchAdapter's row holder: bind returns a new ViewBinding built
 * from target, finder and source, which serves as the Unbinder.
 */
package com.zalleto.recorder.ui.record.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatchAdapter$ViewHolder_ViewBinder implements ViewBinder<BatchAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BatchAdapter.ViewHolder target, Object source) {
    return new BatchAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
