/*
 * Creates the binding that wires RegisterStep1Fragment's fields and click handlers to views found
 * from the given source; the returned Unbinder undoes it.
 */
package com.zalleto.recorder.ui.account.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterStep1Fragment_ViewBinder implements ViewBinder<RegisterStep1Fragment> {
  @Override
  public Unbinder bind(Finder finder, RegisterStep1Fragment target, Object source) {
    return new RegisterStep1Fragment_ViewBinding<>(target, finder, source);
  }
}
