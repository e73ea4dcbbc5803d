/*
 * Binds WebViewActivity's toolbar and web view on construction, and each lookup throws if the
 * layout lacks the id. unbind sets both fields to null and then drops the activity reference.
 */
package com.zalleto.recorder.ui.common.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.webView = null;

    // Clearing target last makes a second unbind fail the null check instead of touching the
    // activity again.
    this.target = null;
  }
}
