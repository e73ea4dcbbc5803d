/*
 * Creates the binding that fills BatchActivity's view fields from source; the returned Unbinder is
 * used to clear them again.
 */
package com.zalleto.recorder.ui.record.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatchActivity_ViewBinder implements ViewBinder<BatchActivity> {
  @Override
  public Unbinder bind(Finder finder, BatchActivity target, Object source) {
    return new BatchActivity_ViewBinding<>(target, finder, source);
  }
}
