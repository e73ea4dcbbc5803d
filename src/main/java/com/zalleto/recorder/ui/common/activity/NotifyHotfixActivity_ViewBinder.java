/*
 * Lets ButterKnife bind a NotifyHotfixActivity: each bind call returns a new
 * NotifyHotfixActivity_ViewBinding for that target and source as its Unbinder.
 */
package com.zalleto.recorder.ui.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifyHotfixActivity_ViewBinder implements ViewBinder<NotifyHotfixActivity> {
  @Override
  public Unbinder bind(Finder finder, NotifyHotfixActivity target, Object source) {
    return new NotifyHotfixActivity_ViewBinding<>(target, finder, source);
  }
}
