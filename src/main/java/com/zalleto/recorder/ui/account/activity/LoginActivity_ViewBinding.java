/*
 * Connects a LoginActivity's view fields and click handlers to views found in a layout source, and
 * later disconnects them. The constructor fills each field through the Finder. For the five
 * clickable views it installs debouncing listeners that forward to the activity's switchAccount,
 * forgetPassword, login, register and settings methods. unbind reverses all of it once: it clears
 * the activity's fields, removes the listeners from the kept views and drops the target, so a
 * second call fails.
 */
package com.zalleto.recorder.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;
import com.zalleto.recorder.widget.CircleImageView;
import com.zalleto.recorder.widget.ClearAbleEditText;

/**
 * The type bound lets the same binding serve LoginActivity or any subclass of it, since every
 * access goes through T.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept as plain View references apart from the target's fields, because
   * unbind removes their listeners after it has already nulled those fields, and the settings view
   * has no target field at all.
   */
  private View viewSwitchAccount;

  private View viewForgetPassword;

  private View viewLogin;

  private View viewRegister;

  private View viewSettings;

  /**
   * Each required lookup fails at once if the id is missing from the source or the view has
   * another type, and the quoted description names the field or method in that error, so a layout
   * change shows up at bind time rather than as a later null field.
   */
  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.imgAvatar = finder.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.layoutAccountInfo = finder.findRequiredViewAsType(source, R.id.layout_account_info, "field 'layoutAccountInfo'", LinearLayout.class);
    target.tvAccountTag = finder.findRequiredViewAsType(source, R.id.tv_account_tag, "field 'tvAccountTag'", TextView.class);
    target.editAccounts = finder.findRequiredViewAsType(source, R.id.edit_accounts, "field 'editAccounts'", ClearAbleEditText.class);
    target.layoutAccounts = finder.findRequiredViewAsType(source, R.id.layout_accounts, "field 'layoutAccounts'", LinearLayout.class);
    target.tvPasswordTag = finder.findRequiredViewAsType(source, R.id.tv_password_tag, "field 'tvPasswordTag'", TextView.class);
    target.editPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ClearAbleEditText.class);
    target.layoutPassword = finder.findRequiredViewAsType(source, R.id.layout_password, "field 'layoutPassword'", LinearLayout.class);
    // The view is looked up once as a raw View and then cast for the field, so the same instance
    // is both stored and given the listener.
    View view = finder.findRequiredView(source, R.id.tv_switch_account, "field 'tvSwitchAccount' and method 'switchAccount'");
    target.tvSwitchAccount = finder.castView(view, R.id.tv_switch_account, "field 'tvSwitchAccount'", TextView.class);
    viewSwitchAccount = view;
    // DebouncingOnClickListener delivers the click through doClick and filters rapid repeat taps
    // before switchAccount is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.switchAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'forgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.login();
      }
    });
    // A plain field with no click handler, so no View reference is kept for it.
    target.layoutLogin = finder.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.register();
      }
    });
    // Settings is bound only to a method, so only the listener holder is kept and no field of the
    // target is set.
    view = finder.findRequiredView(source, R.id.tv_settings, "method 'settings'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.settings();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAvatar = null;
    target.tvNickName = null;
    target.layoutAccountInfo = null;
    target.tvAccountTag = null;
    target.editAccounts = null;
    target.layoutAccounts = null;
    target.tvPasswordTag = null;
    target.editPassword = null;
    target.layoutPassword = null;
    target.tvSwitchAccount = null;
    target.tvForgetPassword = null;
    target.btnLogin = null;
    target.layoutLogin = null;
    target.btnRegister = null;

    // Each anonymous listener holds the target, so leaving them on the views would keep the
    // activity reachable through those views.
    viewSwitchAccount.setOnClickListener(null);
    viewSwitchAccount = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;

    // Cleared last, after all work on the target's fields and views is done.
    this.target = null;
  }
}
