/*
 * bind returns a new ProductActivity_ViewBinding for the target and source, which looks up the
 * views and attaches the click handlers.
 */
package com.zalleto.recorder.ui.record.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProductActivity_ViewBinder implements ViewBinder<ProductActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductActivity target, Object source) {
    return new ProductActivity_ViewBinding<>(target, finder, source);
  }
}
