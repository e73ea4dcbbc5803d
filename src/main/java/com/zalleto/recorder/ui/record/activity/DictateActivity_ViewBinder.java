/*
 * Creates the binding that fills DictateActivity's view fields from source; the returned Unbinder
 * is used to clear them again.
 */
package com.zalleto.recorder.ui.record.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DictateActivity_ViewBinder implements ViewBinder<DictateActivity> {
  @Override
  public Unbinder bind(Finder finder, DictateActivity target, Object source) {
    return new DictateActivity_ViewBinding<>(target, finder, source);
  }
}
