/*
 * Creates the binding that wires RegisterStep2Fragment's fields and click handlers to views found
 * from the given source; the returned Unbinder undoes it.
 */
package com.zalleto.recorder.ui.account.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterStep2Fragment_ViewBinder implements ViewBinder<RegisterStep2Fragment> {
  @Override
  public Unbinder bind(Finder finder, RegisterStep2Fragment target, Object source) {
    return new RegisterStep2Fragment_ViewBinding<>(target, finder, source);
  }
}
