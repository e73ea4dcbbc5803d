/*
 * Binding entry point for AccountAgreementActivity: bind passes the activity, Finder and view
 * source to a new AccountAgreementActivity_ViewBinding and returns it as the Unbinder that later
 * releases those bindings.
 */
package com.zalleto.recorder.ui.account.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountAgreementActivity_ViewBinder implements ViewBinder<com.zalleto.recorder
        .ui.account.activity.AccountAgreementActivity> {
    @Override
    public Unbinder bind(Finder finder, com.zalleto.recorder.ui.account.activity
            .AccountAgreementActivity target, Object source) {
        return new com.zalleto.recorder.ui.account.activity.AccountAgreementActivity_ViewBinding<>
                (target, finder, source);
    }
}
