package com.zalleto.recorder.ui.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Lets ButterKnife bind a UserGuideActivity: each bind call returns a new
 * UserGuideActivity_ViewBinding for that target and source as its Unbinder.
 */
public final class UserGuideActivity_ViewBinder implements ViewBinder<UserGuideActivity> {
  @Override
  public Unbinder bind(Finder finder, UserGuideActivity target, Object source) {
    return new UserGuideActivity_ViewBinding<>(target, finder, source);
  }
}
