/*
 * Butter Knife binder for UploadAdapter rows: it creates the binding that fills a row holder's
 * three view fields from the source.
 */
package com.zalleto.recorder.ui.record.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadAdapter$ViewHolder_ViewBinder implements ViewBinder<UploadAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UploadAdapter.ViewHolder target, Object source) {
    return new UploadAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
