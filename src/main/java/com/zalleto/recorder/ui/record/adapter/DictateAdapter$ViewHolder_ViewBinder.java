/*
 * Butter Knife binder for DictateAdapter rows: given a row holder and its source, it creates the
 * binding that fills the holder's view fields.
 */
package com.zalleto.recorder.ui.record.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DictateAdapter$ViewHolder_ViewBinder implements ViewBinder<DictateAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DictateAdapter.ViewHolder target, Object source) {
    return new DictateAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
