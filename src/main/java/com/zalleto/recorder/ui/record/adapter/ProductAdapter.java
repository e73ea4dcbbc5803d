/*
 * Lists products in swipeable rows, each showing the product name and a flag image chosen from its
 * language code, with a delete button revealed by swiping. The swipe adapter base asks
 * getSwipeLayoutResourceId for the id of each row's SwipeLayout. Taps on the row body and on
 * delete go by position to one optional listener, and delete closes the swipe before notifying.
 * The product list passed to the constructor is read directly, so the caller changes it and then
 * notifies the adapter.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.zalleto.recorder.R;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.util.SystemUtil;

import java.util.List;

//通用适配器
public class ProductAdapter extends RecyclerSwipeAdapter<ProductAdapter.ViewHolder> {
    private Context context;
    private List<RecordProductBean.ProductBean> list;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    /**
     * A single listener handles both the row tap and the delete action, and both receive only the
     * position.
     */
    public interface OnItemClickListener {
        //item点击监听
        void onItemClick(int position);
        void onItemDelete(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //构造
    public ProductAdapter(Context context, List<RecordProductBean.ProductBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //通过LayoutInflater将写好的样式和父容器一起填充进视图内
        return new ProductAdapter.ViewHolder(inflater.inflate(R.layout.item_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Forces the product image to a 48 dp square, converted to pixels, on every bind.
        ViewGroup.LayoutParams lp = holder.imgProduct.getLayoutParams();
        lp.width = SystemUtil.dp2px(context,48);
        lp.height = SystemUtil.dp2px(context,48);
        //填充之前准备
        RecordProductBean.ProductBean productBean = list.get(position);
        // The language code picks the flag image. For example, "en_us" gives R.mipmap.us, and any
        // code not listed falls back to the zh image. A null code throws, because switching on a
        // null String raises NullPointerException.
        String lang = productBean.getLanguage();
        String str;
        int imgBg;
        switch (lang) {
            case "zh_cn": {
                str = context.getString(R.string.zh_cn);
                imgBg = R.mipmap.zh;
                break;
            }
            case "en_us": {
                str = context.getString(R.string.en_us);
                imgBg = R.mipmap.us;
                break;
            }
            case "de_de": {
                str = context.getString(R.string.de_de);
                imgBg = R.mipmap.us;
                break;
            }
            default: {
                str = context.getString(R.string.zh_cn);
                imgBg = R.mipmap.zh;
                break;
            }
        }
        holder.tvProductName.setText(productBean.getName());
        holder.tvLanguage.setImageResource(imgBg);

        // The click target is the inner item layout rather than itemView, and it reports the
        // position captured at this bind.
        holder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        final SwipeLayout swipeLayout=holder.mSwipeLayout;

        // PullOut slides the hidden delete view in alongside the moving surface rather than
        // uncovering it in place.
        holder.mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.mSwipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });
        holder.delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the swipe through the captured layout before the delete callback runs.
                swipeLayout.close();
                if (onItemClickListener != null){
                    onItemClickListener.onItemDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //定义内部类的ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_swipe)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.product_delete)
        Button delBtn;
        @BindView(R.id.product_item_ll)
        LinearLayout itemLL;
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_language)
        ImageView tvLanguage;
        public ViewHolder(View itemView) {
            super(itemView);
            //根据holder内部设置，重设所有item的背景alpha值
            itemView.getBackground().setAlpha(50);
            //使用ButterKnife第三方库帮助初始化控件
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every row returns the same SwipeLayout id, which the base adapter uses to find and track
     * each row's open or closed state.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.product_swipe;
    }
}
