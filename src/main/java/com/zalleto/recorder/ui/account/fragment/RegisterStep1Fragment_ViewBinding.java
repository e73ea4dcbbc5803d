/*
 * Looks up each view that RegisterStep1Fragment declares with @BindView, stores it in the
 * fragment's fields, and attaches click listeners that call nextStep and agreement. The two
 * clicked views are kept in fields so unbind can detach their listeners and clear every field,
 * after which the binding cannot be used again.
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

public class RegisterStep1Fragment_ViewBinding<T extends RegisterStep1Fragment> implements Unbinder {
  protected T target;

  private View view2131755298;

  private View view2131755300;

  public RegisterStep1Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequired call throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvAccountTag = finder.findRequiredViewAsType(source, R.id.tv_account_tag, "field 'tvAccountTag'", TextView.class);
    target.editAccounts = finder.findRequiredViewAsType(source, R.id.edit_accounts, "field 'editAccounts'", ClearAbleEditText.class);
    target.layoutAccounts = finder.findRequiredViewAsType(source, R.id.layout_accounts, "field 'layoutAccounts'", LinearLayout.class);
    target.cbLicence = finder.findRequiredViewAsType(source, R.id.cb_licence, "field 'cbLicence'", CheckBox.class);
    View view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'nextStep'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    view2131755298 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'agreement'");
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the last step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountTag = null;
    target.editAccounts = null;
    target.layoutAccounts = null;
    target.cbLicence = null;
    target.btnNextStep = null;

    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;

    this.target = null;
  }
}
