/*
 * Wires SettingsActivity to its layout. The constructor fills the activity's six view fields; the
 * required lookups fail if a view is missing or has the wrong type. It then attaches debounced
 * click listeners that call checkUpgrade, serverAccessSettings, deleteDir and userGuide. unbind
 * nulls the fields and removes the listeners, and it may run only once.
 */
package com.zalleto.recorder.ui.common.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views, held so that unbind can remove their listeners. Only
   * layoutCheckUpgrade is also stored on the activity.
   */
  private View view2131755251;

  private View view2131755192;

  private View view2131755249;

  private View view2131755255;

  public SettingsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvServerAddress = finder.findRequiredViewAsType(source, R.id.tv_server_address, "field 'tvServerAddress'", TextView.class);
    target.tvFileDirSize = finder.findRequiredViewAsType(source, R.id.tv_file_dir_size, "field 'tvFileDirSize'", TextView.class);
    target.tvAppVersion = finder.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.imgUpdateFlags = finder.findRequiredViewAsType(source, R.id.img_update_flags, "field 'imgUpdateFlags'", ImageView.class);
    // layoutCheckUpgrade is both a field and a click target. It is found once as a plain View,
    // cast for the field, and the same view gets the listener.
    view = finder.findRequiredView(source, R.id.layoutCheckUpgrade, "field 'layoutCheckUpgrade' and method 'checkUpgrade'");
    target.layoutCheckUpgrade = finder.castView(view, R.id.layoutCheckUpgrade, "field 'layoutCheckUpgrade'", RelativeLayout.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpgrade();
      }
    });
    // These three rows have click handlers but no field on the activity, so they are looked up
    // only to attach listeners and be remembered here.
    view = finder.findRequiredView(source, R.id.layoutServerAccessSettings, "method 'serverAccessSettings'");
    view2131755192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverAccessSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutDeleteDir, "method 'deleteDir'");
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteDir();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutUserGuide, "method 'userGuide'");
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userGuide();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are cleared first, then the listeners are removed from the four views
    // kept here.
    target.toolBar = null;
    target.tvServerAddress = null;
    target.tvFileDirSize = null;
    target.tvAppVersion = null;
    target.imgUpdateFlags = null;
    target.layoutCheckUpgrade = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;

    this.target = null;
  }
}
