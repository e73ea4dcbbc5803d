/*
 * Wires RecordActivity's annotated fields and click methods to views found through a ButterKnife
 * Finder, and undoes that in unbind. The constructor looks up each view by id and stores the typed
 * view in the target's field. For the four clickable views it also keeps the view in a field of
 * its own and installs a listener that calls previous, next, toggleRecording or togglePlaying.
 * unbind clears the fields, detaches those four listeners and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.zalleto.recorder.ui.record.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class RecordActivity_ViewBinding<T extends com.zalleto.recorder.ui.record.activity.RecordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the view that received the previous-click listener, so unbind can detach it after the
   * target's fields are cleared.
   */
  private View view2131755240;

  private View view2131755242;

  private View view2131755241;

  private View view2131755239;

  /**
   * Each lookup is required: if an id has no view, or the view has the wrong type, ButterKnife
   * raises an error whose message uses the description string.
   */
  public RecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTips = finder.findRequiredViewAsType(source, R.id.tips, "field 'tvTips'", TextView.class);
    target.tvTimer = finder.findRequiredViewAsType(source, R.id.timer, "field 'tvTimer'", TextView.class);
    target.tvDictateName = finder.findRequiredViewAsType(source, R.id.dictate, "field 'tvDictateName'", TextView.class);
    target.tvRecordState = finder.findRequiredViewAsType(source, R.id.tv_record_state, "field 'tvRecordState'", TextView.class);
    target.layoutControl = finder.findRequiredViewAsType(source, R.id.layoutControl, "field 'layoutControl'", LinearLayout.class);
    // The view is found once and then cast, because the same view serves both the tvPrevious field
    // and the previous click method.
    View view = finder.findRequiredView(source, R.id.previous, "field 'tvPrevious' and method 'previous'");
    target.tvPrevious = finder.castView(view, R.id.previous, "field 'tvPrevious'", ImageButton.class);
    view2131755240 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls previous once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = finder.findRequiredView(source, R.id.next, "field 'tvNext' and method 'next'");
    target.tvNext = finder.castView(view, R.id.next, "field 'tvNext'", ImageButton.class);
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // Clicks on record go to toggleRecording, which also disables this button for 500 ms after
    // each toggle.
    view = finder.findRequiredView(source, R.id.record, "field 'imgRecord' and method 'toggleRecording'");
    target.imgRecord = finder.castView(view, R.id.record, "field 'imgRecord'", ImageButton.class);
    view2131755241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleRecording();
      }
    });
    view = finder.findRequiredView(source, R.id.play, "field 'imgPlay' and method 'togglePlaying'");
    target.imgPlay = finder.castView(view, R.id.play, "field 'imgPlay'", ImageButton.class);
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlaying();
      }
    });
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", RelativeLayout.class);
    target.tvRecordCount = finder.findRequiredViewAsType(source, R.id.tv_record_count, "field 'tvRecordCount'", TextView.class);
    target.top = finder.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.bottom = finder.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTips = null;
    target.tvTimer = null;
    target.tvDictateName = null;
    target.tvRecordState = null;
    target.layoutControl = null;
    target.tvPrevious = null;
    target.tvNext = null;
    target.imgRecord = null;
    target.imgPlay = null;
    target.contentLayout = null;
    target.tvRecordCount = null;
    target.top = null;
    target.bottom = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // at this point.
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
    view2131755241.setOnClickListener(null);
    view2131755241 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;

    this.target = null;
  }
}
