/*
 * Gives ButterKnife a RecordActivity_ViewBinding for a RecordActivity target, so binding the
 * activity fills its views and click handlers.
 */
package com.zalleto.recorder.ui.record.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecordActivity_ViewBinder implements ViewBinder<com.zalleto.recorder.ui.record.activity.RecordActivity> {
  @Override
  public Unbinder bind(Finder finder, com.zalleto.recorder.ui.record.activity.RecordActivity target, Object source) {
    return new RecordActivity_ViewBinding<>(target, finder, source);
  }
}
