/*
 * Connects ProductActivity's annotated fields and click methods to the views in the given source.
 * The constructor looks up each required view, casts it to the field's type and assigns it. For
 * the five clickable views it also stores the view and attaches a DebouncingOnClickListener that
 * calls the matching activity method. unbind reverses this: it nulls the activity's fields,
 * detaches each stored listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.zalleto.recorder.ui.record.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;
import com.zalleto.recorder.widget.CircleImageView;
import com.zalleto.recorder.widget.ClearAbleEditText;

// Generated code from Butter Knife. Do not modify!
public class ProductActivity_ViewBinding<T extends ProductActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already unbound.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener on the avatar view; the next four fields do the
   * same for register, login, settings and the add-code button.
   */
  private View view2131755184;

  private View view2131755187;

  private View view2131755188;

  private View view2131755233;

  private View view2131755235;

  public ProductActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'gotoAccount'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    view2131755184 = view;
    // Ignores repeat clicks arriving in quick succession, then forwards to gotoAccount.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAccount();
      }
    });
    // Views without a click method are found and cast in a single call.
    target.tvExplain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'register'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131755187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131755188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.layoutLogin = finder.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.viewUserInfo = finder.findRequiredViewAsType(source, R.id.view_user_info, "field 'viewUserInfo'", AppBarLayout.class);
    target.rvProduct = finder.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.tv_settingss, "field 'tvSettings' and method 'gotoSettings'");
    target.tvSettings = finder.castView(view, R.id.tv_settingss, "field 'tvSettings'", TextView.class);
    view2131755233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSettings();
      }
    });
    target.editAddRecordCode = finder.findRequiredViewAsType(source, R.id.edit_add_record_code, "field 'editAddRecordCode'", ClearAbleEditText.class);
    view = finder.findRequiredView(source, R.id.btn_add_record_code, "field 'btnAddRecordCode' and method 'addRecordCode'");
    target.btnAddRecordCode = finder.castView(view, R.id.btn_add_record_code, "field 'btnAddRecordCode'", Button.class);
    view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRecordCode();
      }
    });
    target.imgNoContent = finder.findRequiredViewAsType(source, R.id.img_no_content, "field 'imgNoContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAvatar = null;
    target.tvExplain = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.layoutLogin = null;
    target.viewUserInfo = null;
    target.rvProduct = null;
    target.swipeRefresh = null;
    target.tvSettings = null;
    target.editAddRecordCode = null;
    target.btnAddRecordCode = null;
    target.imgNoContent = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // nulled above.
    view2131755184.setOnClickListener(null);
    view2131755184 = null;
    view2131755187.setOnClickListener(null);
    view2131755187 = null;
    view2131755188.setOnClickListener(null);
    view2131755188 = null;
    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755235.setOnClickListener(null);
    view2131755235 = null;

    // Clearing target last lets a repeated call hit the check at the top.
    this.target = null;
  }
}
