/*
 * Lets ButterKnife bind a SettingsActivity: each bind call returns a new
 * SettingsActivity_ViewBinding for that target and source as its Unbinder.
 */
package com.zalleto.recorder.ui.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivity_ViewBinding<>(target, finder, source);
  }
}
