/*
 * Connects three views of the agreement screen to the activity's fields when constructed, and sets
 * them back to null in unbind. The binding adds no click listeners, and each lookup throws if the
 * layout lacks the id or the view has another type. Because unbind drops the target reference, a
 * second unbind throws IllegalStateException.
 */
package com.zalleto.recorder.ui.account.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class AccountAgreementActivity_ViewBinding<T extends com.zalleto.recorder.ui.account
        .activity.AccountAgreementActivity>
        implements Unbinder {
    protected T target;

    public AccountAgreementActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Fields only, no click handlers; each lookup throws when the id is absent.
        target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'",
                Toolbar.class);
        // The refresh layout is matched by id and checked to be a SwipeRefreshLayout before it is
        // assigned.
        target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field " +
                "'swipeRefresh'", SwipeRefreshLayout.class);
        target.webViewAgreement = finder.findRequiredViewAsType(source, R.id.web_view_agreement,
                "field 'webViewAgreement'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolBar = null;
        target.swipeRefresh = null;
        target.webViewAgreement = null;

        // Dropping the reference lets the activity be collected and makes a repeated unbind fail
        // the null check above.
        this.target = null;
    }
}
