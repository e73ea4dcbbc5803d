/*
 * Bridges the binder interface to AccountInfoModifyActivity_ViewBinding: bind builds a binding for
 * the target and returns it as the Unbinder that later releases the views.
 */
package com.zalleto.recorder.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountInfoModifyActivity_ViewBinder implements ViewBinder<AccountInfoModifyActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountInfoModifyActivity target, Object source) {
    return new AccountInfoModifyActivity_ViewBinding<>(target, finder, source);
  }
}
