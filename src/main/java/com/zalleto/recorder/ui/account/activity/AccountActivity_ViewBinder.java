/*
 * Entry point for binding AccountActivity: bind hands the activity, the Finder and the view source
 * to a new AccountActivity_ViewBinding, whose constructor does the lookups and whose unbind clears
 * them.
 */
package com.zalleto.recorder.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountActivity_ViewBinder implements ViewBinder<com.zalleto.recorder
        .ui.account.activity.AccountActivity> {
    @Override
    public Unbinder bind(Finder finder, com.zalleto.recorder.ui.account.activity
            .AccountActivity target, Object source) {
        return new com.zalleto.recorder.ui.account.activity.AccountActivity_ViewBinding<>
                (target, finder, source);
    }
}
