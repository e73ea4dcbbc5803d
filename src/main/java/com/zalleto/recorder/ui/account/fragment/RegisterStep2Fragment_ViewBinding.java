/*
 * Finds the twelve views that RegisterStep2Fragment declares, stores them in its fields, and sends
 * clicks on the obtain-code and register buttons to getAuthCode and register. Both clicked views
 * are held here so unbind can remove their listeners; unbind then nulls every fragment field,
 * which the fragment's countdown callbacks check before touching the button.
 */
package com.zalleto.recorder.ui.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;
import com.zalleto.recorder.widget.ClearAbleEditText;

public class RegisterStep2Fragment_ViewBinding<T extends RegisterStep2Fragment> implements Unbinder {
  protected T target;

  private View view2131755370;

  private View view2131755216;

  public RegisterStep2Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong view type throws at bind time, with the quoted text naming the
    // field.
    target.tvAccounts = finder.findRequiredViewAsType(source, R.id.tv_accounts, "field 'tvAccounts'", TextView.class);
    target.tvAuthCodeTag = finder.findRequiredViewAsType(source, R.id.tv_auth_code_tag, "field 'tvAuthCodeTag'", TextView.class);
    target.editAuthCode = finder.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", ClearAbleEditText.class);
    // One lookup serves both the field and the click handler: findRequiredView gets the view, and
    // castView checks that it is a Button.
    View view = finder.findRequiredView(source, R.id.btn_obtain_auth_code, "field 'btnObtainAuthCode' and method 'getAuthCode'");
    target.btnObtainAuthCode = finder.castView(view, R.id.btn_obtain_auth_code, "field 'btnObtainAuthCode'", Button.class);
    view2131755370 = view;
    // Repeated clicks in quick succession are dropped before getAuthCode runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAuthCode();
      }
    });
    target.tvPasswordTag = finder.findRequiredViewAsType(source, R.id.tv_password_tag, "field 'tvPasswordTag'", TextView.class);
    target.editPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ClearAbleEditText.class);
    target.layoutPassword = finder.findRequiredViewAsType(source, R.id.layout_password, "field 'layoutPassword'", LinearLayout.class);
    target.tvConfirmPasswordTag = finder.findRequiredViewAsType(source, R.id.tv_confirm_password_tag, "field 'tvConfirmPasswordTag'", TextView.class);
    target.editConfirmPassword = finder.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", ClearAbleEditText.class);
    target.layoutConfirmPassword = finder.findRequiredViewAsType(source, R.id.layout_confirm_password, "field 'layoutConfirmPassword'", LinearLayout.class);
    target.layout1 = finder.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    // The register button is bound the same way; its debounced listener calls register, which adds
    // its own SingleListener gate.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131755216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the final line nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccounts = null;
    target.tvAuthCodeTag = null;
    target.editAuthCode = null;
    target.btnObtainAuthCode = null;
    target.tvPasswordTag = null;
    target.editPassword = null;
    target.layoutPassword = null;
    target.tvConfirmPasswordTag = null;
    target.editConfirmPassword = null;
    target.layoutConfirmPassword = null;
    target.layout1 = null;
    target.btnRegister = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // listeners, which capture target.
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755216.setOnClickListener(null);
    view2131755216 = null;

    this.target = null;
  }
}
