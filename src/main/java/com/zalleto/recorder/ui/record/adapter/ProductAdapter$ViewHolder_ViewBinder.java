/*
 * Butter Knife binder for ProductAdapter rows: it creates the binding that fills a row holder's
 * view fields from the given source.
 */
package com.zalleto.recorder.ui.record.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductAdapter$ViewHolder_ViewBinder implements ViewBinder<ProductAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProductAdapter.ViewHolder target, Object source) {
    return new ProductAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
