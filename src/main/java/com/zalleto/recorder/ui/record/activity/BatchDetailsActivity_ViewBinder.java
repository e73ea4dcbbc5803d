/*
 * Creates the binding that fills BatchDetailsActivity's view fields from source; the returned
 * Unbinder clears them and the click listener again.
 */
package com.zalleto.recorder.ui.record.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BatchDetailsActivity_ViewBinder implements ViewBinder<BatchDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, BatchDetailsActivity target, Object source) {
    return new BatchDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
