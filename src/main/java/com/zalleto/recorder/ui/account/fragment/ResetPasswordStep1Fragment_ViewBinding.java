/*
 * Finds each required view by id in the source and stores it in the fragment's package-private
 * fields. It also attaches debounced click listeners that call nextStep and agreement. unbind
 * undoes all of this and can be called only once. The two clickable views are also kept in this
 * object's own fields. That way unbind can still remove their listeners after it has set the
 * fragment's fields to null.
 */
package com.zalleto.recorder.ui.account.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;
import com.zalleto.recorder.widget.ClearAbleEditText;

/**
 * target stays non-null from the constructor until unbind, and unbind uses that to detect a second
 * call.
 */
public class ResetPasswordStep1Fragment_ViewBinding<T extends ResetPasswordStep1Fragment> implements Unbinder {
  protected T target;

  private View btnNextStepView;

  private View tvAgreementView;

  public ResetPasswordStep1Fragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.tvAccountTag = finder.findRequiredViewAsType(source, R.id.tv_account_tag, "field 'tvAccountTag'", TextView.class);
    target.editAccounts = finder.findRequiredViewAsType(source, R.id.edit_accounts, "field 'editAccounts'", ClearAbleEditText.class);
    target.layoutAccounts = finder.findRequiredViewAsType(source, R.id.layout_accounts, "field 'layoutAccounts'", LinearLayout.class);
    target.cbLicence = finder.findRequiredViewAsType(source, R.id.cb_licence, "field 'cbLicence'", CheckBox.class);
    target.layoutLicence = finder.findRequiredViewAsType(source, R.id.layout_licence, "field 'layoutLicence'", LinearLayout.class);
    View view;
    // Views that also have a click handler are first found as a plain View and then cast, so the
    // same reference can get the listener and be kept for unbind.
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'nextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    // The debouncing listener sends the tap to the fragment's nextStep, which runs getAuthCode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.nextStep();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'agreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.agreement();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountTag = null;
    target.editAccounts = null;
    target.layoutAccounts = null;
    target.cbLicence = null;
    target.layoutLicence = null;
    target.btnNextStep = null;
    target.tvAgreement = null;

    // The listeners are removed so the views no longer hold a reference to the fragment through
    // the anonymous classes.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    // Clearing target marks this binding as used, which the check at the top of unbind relies on.
    this.target = null;
  }
}
