/*
 * Fills every view field of ResetPasswordStep2Fragment by looking up its id in the source.
 * Debounced click listeners are attached to the resend button and the change button, and they call
 * getAuthCode and resetPassword. unbind sets every fragment field to null, removes both listeners
 * and then clears target. After that, a second call throws. Setting the fields to null is what the
 * fragment's null checks on btnObtainAuthCode rely on when countdown callbacks arrive late.
 */
package com.zalleto.recorder.ui.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;
import com.zalleto.recorder.widget.ClearAbleEditText;

public class ResetPasswordStep2Fragment_ViewBinding<T extends ResetPasswordStep2Fragment> implements Unbinder {
  /**
   * target is non-null from construction until unbind, and unbind checks it to refuse a second
   * call.
   */
  protected T target;

  /**
   * These two fields keep the clickable views so their listeners can be removed after the
   * fragment's own fields have been set to null.
   */
  private View btnObtainAuthCodeView;

  private View btnPasswordChangeView;

  public ResetPasswordStep2Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.tvAccounts = finder.findRequiredViewAsType(source, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
    target.tvAuthCodeTag = finder.findRequiredViewAsType(source, R.id.tv_auth_code_tag, "field 'tvAuthCodeTag'", TextView.class);
    target.editAuthCode = finder.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", ClearAbleEditText.class);
    View view;
    // The resend button is found as a plain View so the same reference can be cast into the field,
    // given a listener and kept for unbind.
    view = finder.findRequiredView(source, R.id.btn_obtain_auth_code, "field 'btnObtainAuthCode' and method 'getAuthCode'");
    target.btnObtainAuthCode = finder.castView(view, R.id.btn_obtain_auth_code, "field 'btnObtainAuthCode'", Button.class);
    btnObtainAuthCodeView = view;
    // A debounced tap calls getAuthCode, which resends the code through the first step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getAuthCode();
      }
    });
    target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutSmsCode = finder.findRequiredViewAsType(source, R.id.layout_sms_code, "field 'layoutSmsCode'", RelativeLayout.class);
    target.tvPasswordTag = finder.findRequiredViewAsType(source, R.id.tv_password_tag, "field 'tvPasswordTag'", TextView.class);
    target.editPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ClearAbleEditText.class);
    target.layoutPassword = finder.findRequiredViewAsType(source, R.id.layout_password, "field 'layoutPassword'", LinearLayout.class);
    target.tvConfirmPasswordTag = finder.findRequiredViewAsType(source, R.id.tv_confirm_password_tag, "field 'tvConfirmPasswordTag'", TextView.class);
    target.editConfirmPassword = finder.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", ClearAbleEditText.class);
    target.layoutConfirmPassword = finder.findRequiredViewAsType(source, R.id.layout_confirm_password, "field 'layoutConfirmPassword'", LinearLayout.class);
    target.layout1 = finder.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    // The change button is handled the same way as the resend button, and its tap runs the
    // fragment's checks in resetPassword.
    view = finder.findRequiredView(source, R.id.btn_password_change, "field 'btnPasswordChange' and method 'resetPassword'");
    target.btnPasswordChange = finder.castView(view, R.id.btn_password_change, "field 'btnPasswordChange'", Button.class);
    btnPasswordChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.resetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccounts = null;
    target.tvAuthCodeTag = null;
    target.editAuthCode = null;
    // Once this is null, showAuthCodeCountdownTime and showCountdownStop skip their updates.
    target.btnObtainAuthCode = null;
    target.layoutTop = null;
    target.layoutSmsCode = null;
    target.tvPasswordTag = null;
    target.editPassword = null;
    target.layoutPassword = null;
    target.tvConfirmPasswordTag = null;
    target.editConfirmPassword = null;
    target.layoutConfirmPassword = null;
    target.layout1 = null;
    target.btnPasswordChange = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by the
    // views.
    btnObtainAuthCodeView.setOnClickListener(null);
    btnObtainAuthCodeView = null;
    btnPasswordChangeView.setOnClickListener(null);
    btnPasswordChangeView = null;

    // Clearing target marks this binding as used for the check at the start of unbind.
    this.target = null;
  }
}
