/*
 * Connects AccountInfoModifyActivity's bound fields and its modifyInfo click handler to views
 * found by id in the given source, and undoes both in unbind. The constructor has to run before
 * the activity reads those fields, and unbind can succeed only once.
 */
package com.zalleto.recorder.ui.account.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;
import com.zalleto.recorder.widget.ClearAbleEditText;

public class AccountInfoModifyActivity_ViewBinding<T extends AccountInfoModifyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View btnModifyView;

  public AccountInfoModifyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has a different type. The quoted text
    // names the field in that error.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvNickerTag = finder.findRequiredViewAsType(source, R.id.tv_nicker_tag, "field 'tvNickerTag'", TextView.class);
    target.editNicker = finder.findRequiredViewAsType(source, R.id.edit_nicker, "field 'editNicker'", ClearAbleEditText.class);
    target.tvAgeTag = finder.findRequiredViewAsType(source, R.id.tv_age_tag, "field 'tvAgeTag'", TextView.class);
    target.editAge = finder.findRequiredViewAsType(source, R.id.edit_age, "field 'editAge'", ClearAbleEditText.class);
    target.rbSexMan = finder.findRequiredViewAsType(source, R.id.rb_sex_man, "field 'rbSexMan'", RadioButton.class);
    target.rbSexWoman = finder.findRequiredViewAsType(source, R.id.rb_sex_woman, "field 'rbSexWoman'", RadioButton.class);
    target.rgSex = finder.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    View view;
    // btn_modify is looked up once as a plain View, so the same reference is cast into the field,
    // stored for unbind and given the click listener.
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'modifyInfo'");
    target.btnModify = finder.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    // Clicks go to the activity's modifyInfo, which also runs its own SingleListener check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyInfo();
      }
    });
    target.layoutAge = finder.findRequiredViewAsType(source, R.id.layout_age, "field 'layoutAge'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.tvNickerTag = null;
    target.editNicker = null;
    target.tvAgeTag = null;
    target.editAge = null;
    target.rbSexMan = null;
    target.rbSexWoman = null;
    target.rgSex = null;
    target.btnModify = null;
    target.layoutAge = null;

    // Clearing the listener drops the captured target, so the button no longer refers to the
    // activity.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;

    this.target = null;
  }
}
