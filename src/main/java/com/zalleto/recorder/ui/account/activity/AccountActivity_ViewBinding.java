/*
 * Wires AccountActivity's views and click handlers. The constructor looks up each id in source
 * through the Finder and casts the view into the matching target field. For the eight tappable
 * views it also installs a DebouncingOnClickListener that calls the activity's handler method.
 * Those clickable views are kept in this object's own fields so unbind can detach their listeners.
 * unbind then nulls the target's fields and the target itself, and can run only once.
 */
package com.zalleto.recorder.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class AccountActivity_ViewBinding<T extends com.zalleto.recorder.ui.account
        .activity.AccountActivity>
        implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings are already gone.
     */
    protected T target;

    /**
     * Holds the view behind img_back; this field and the seven like it below keep each clickable
     * view so unbind can remove its listener after the activity's own fields are nulled.
     */
    private View view2131755181;

    private View view2131755183;

    private View view2131755187;

    private View view2131755188;

    private View view2131755190;

    private View view2131755191;

    private View view2131755192;

    private View view2131755194;

    /**
     * Each description string passed to the finder names the field and method for the error raised
     * when that id is missing from the layout.
     */
    public AccountActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Pattern for each clickable view: find it, cast it into the activity field, remember it
        // here, then attach the click handler.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view2131755181 = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on
        // the main thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step and keeps no extra reference here.
        target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field " +
                "'textView'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method " +
                "'addAccountInfo'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view2131755183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAccountInfo();
            }
        });
        target.imgAvatar = finder.findRequiredViewAsType(source, R.id.img_avatar, "field " +
                "'imgAvatar'", ImageView.class);
        target.tvNick = finder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'",
                TextView.class);
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method " +
                "'mainRegister'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'",
                TextView.class);
        view2131755187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainRegister();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'mainLogin'");
        target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view2131755188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mainLogin();
            }
        });
        target.loginLayout = finder.findRequiredViewAsType(source, R.id.loginLayout, "field " +
                "'loginLayout'", LinearLayout.class);
        target.layoutTop = finder.findRequiredViewAsType(source, R.id.layoutTop, "field " +
                "'layoutTop'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.layoutEditUserInfo, "field " +
                "'layoutEditUserInfo' and method 'editUserInfo'");
        target.layoutEditUserInfo = finder.castView(view, R.id.layoutEditUserInfo, "field " +
                "'layoutEditUserInfo'", RelativeLayout.class);
        view2131755190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editUserInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.layoutResetPassword, "field " +
                "'layoutResetPassword' and method 'resetPassword'");
        target.layoutResetPassword = finder.castView(view, R.id.layoutResetPassword, "field " +
                "'layoutResetPassword'", RelativeLayout.class);
        view2131755191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPassword();
            }
        });
        target.tvServerAddress = finder.findRequiredViewAsType(source, R.id.tv_server_address,
                "field 'tvServerAddress'", TextView.class);
        view = finder.findRequiredView(source, R.id.layoutServerAccessSettings, "field " +
                "'layoutServerAccessSettings' and method 'serverAccessSettings'");
        target.layoutServerAccessSettings = finder.castView(view, R.id
                .layoutServerAccessSettings, "field 'layoutServerAccessSettings'", RelativeLayout
                .class);
        view2131755192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serverAccessSettings();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method " +
                "'logout'");
        target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'", Button
                .class);
        view2131755194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        target.layoutAccount = finder.findRequiredViewAsType(source, R.id.layoutAccount, "field " +
                "'layoutAccount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls all fifteen fields this binding assigned, so the activity holds no view references
        // afterward.
        target.imgBack = null;
        target.textView = null;
        target.tvTips = null;
        target.imgAvatar = null;
        target.tvNick = null;
        target.tvRegister = null;
        target.tvLogin = null;
        target.loginLayout = null;
        target.layoutTop = null;
        target.layoutEditUserInfo = null;
        target.layoutResetPassword = null;
        target.tvServerAddress = null;
        target.layoutServerAccessSettings = null;
        target.btnLogout = null;
        target.layoutAccount = null;

        // Removes each listener set in the constructor. These listeners capture target, so leaving
        // them in place would keep the activity reachable from its views.
        view2131755181.setOnClickListener(null);
        view2131755181 = null;
        view2131755183.setOnClickListener(null);
        view2131755183 = null;
        view2131755187.setOnClickListener(null);
        view2131755187 = null;
        view2131755188.setOnClickListener(null);
        view2131755188 = null;
        view2131755190.setOnClickListener(null);
        view2131755190 = null;
        view2131755191.setOnClickListener(null);
        view2131755191 = null;
        view2131755192.setOnClickListener(null);
        view2131755192 = null;
        view2131755194.setOnClickListener(null);
        view2131755194 = null;

        this.target = null;
    }
}
