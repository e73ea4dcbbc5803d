/*
 * Finds the six views of a product row, including the swipe container and its delete button, and
 * stores them in the holder. Unbind nulls those fields and may run only once per binding instance.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.daimajia.swipe.SwipeLayout;
import com.zalleto.recorder.R;

public class ProductAdapter$ViewHolder_ViewBinding<T extends ProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProductAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeLayout = finder.findRequiredViewAsType(source, R.id.product_swipe, "field 'mSwipeLayout'", SwipeLayout.class);
    target.delBtn = finder.findRequiredViewAsType(source, R.id.product_delete, "field 'delBtn'", Button.class);
    target.itemLL = finder.findRequiredViewAsType(source, R.id.product_item_ll, "field 'itemLL'", LinearLayout.class);
    target.imgProduct = finder.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvProductName = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // The language flag is looked up as an ImageView despite its tv prefix, which matches the
    // holder's field type. A different view type under that id makes this lookup fail.
    target.tvLanguage = finder.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeLayout = null;
    target.delBtn = null;
    target.itemLL = null;
    target.imgProduct = null;
    target.tvProductName = null;
    target.tvLanguage = null;

    this.target = null;
  }
}
