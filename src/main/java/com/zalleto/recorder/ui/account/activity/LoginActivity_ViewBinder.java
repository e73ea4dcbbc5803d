/*
 * Bridges the binder interface to LoginActivity_ViewBinding, returning the new binding as the
 * Unbinder that later releases the activity's views.
 */
package com.zalleto.recorder.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
