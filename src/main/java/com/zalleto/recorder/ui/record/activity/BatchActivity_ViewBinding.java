/*
 * Binds four views of BatchActivity when constructed, namely the toolbar, list, refresh layout and
 * empty-state image. unbind nulls them and then its own target. No listeners are attached, so
 * unbinding only has to clear fields.
 */
package com.zalleto.recorder.ui.record.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zalleto.recorder.R;

public class BatchActivity_ViewBinding<T extends BatchActivity> implements Unbinder {
  protected T target;

  public BatchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequired call throws if the layout lacks the id or the view has another type.
    target.toolBar = finder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rvBatch = finder.findRequiredViewAsType(source, R.id.rv_batch, "field 'rvBatch'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.imgNoContent = finder.findRequiredViewAsType(source, R.id.img_no_content, "field 'imgNoContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard turns a double unbind into an
    // exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.rvBatch = null;
    target.swipeRefresh = null;
    target.imgNoContent = null;

    // Clearing target after the fields keeps the guard above meaningful for any later call.
    this.target = null;
  }
}
