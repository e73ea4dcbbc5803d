/*
 * Creates the binding that connects ResetPasswordStep2Fragment's views and click handlers to the
 * given source through the finder.
 */
package com.zalleto.recorder.ui.account.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPasswordStep2Fragment_ViewBinder implements ViewBinder<ResetPasswordStep2Fragment> {
  @Override
  public Unbinder bind(Finder finder, ResetPasswordStep2Fragment target, Object source) {
    return new ResetPasswordStep2Fragment_ViewBinding<>(target, finder, source);
  }
}
