/*
 * Hands binding of an UploadFileActivity to UploadFileActivity_ViewBinding, whose returned
 * Unbinder later releases the views and listeners.
 */
package com.zalleto.recorder.ui.record.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadFileActivity_ViewBinder implements ViewBinder<UploadFileActivity> {
  @Override
  public Unbinder bind(Finder finder, UploadFileActivity target, Object source) {
    return new UploadFileActivity_ViewBinding<>(target, finder, source);
  }
}
