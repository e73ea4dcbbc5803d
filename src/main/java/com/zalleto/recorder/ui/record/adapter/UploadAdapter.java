/*
 * Lists upload batches, each with a checkbox. A checkbox tap flips the batch's own check flag and
 * posts that batch object on the default EventBus, so subscribers learn of the change without a
 * callback. Row taps go by position to the listener set through setOnItemClickListener. Because
 * each bean's flag drives what the checkbox shows, the list of beans holds the selection state
 * across rebinds.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleto.recorder.R;
import com.zalleto.recorder.model.bean.UploadBatchListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadAdapter extends RecyclerView.Adapter<UploadAdapter.ViewHolder> {

    private Context context;
    private List<UploadBatchListBean> list;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Public map from position to string, created empty in the constructor; within this adapter it
     * is only read, in onBindViewHolder.
     */
    public Map<Integer, String> selected;


    public UploadAdapter(Context context, List<UploadBatchListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        selected = new HashMap<Integer, String>();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_dictate_upload, parent, false));
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UploadBatchListBean uploadListBean = list.get(position);
        holder.tv_upload_batch.setText(uploadListBean.getBatch());

        if (selected.containsKey(position)) {
            holder.checkboxOperateData.setChecked(true);
        } else {
            holder.checkboxOperateData.setChecked(false);
        }

        holder.checkboxOperateData.setChecked(uploadListBean.isCheck());
        holder.checkboxOperateData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, true to false and false to true, then posts the same bean
                // instance, so subscribers receive its updated state.
                if (uploadListBean.isCheck()){
                    uploadListBean.setCheck(false);
                }else {
                    uploadListBean.setCheck(true);
                }
                EventBus.getDefault().post(uploadListBean);
            }
        });

        // The row tap calls the listener with no null check, so setOnItemClickListener must be
        // called before any row is tapped.
        holder.item_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });

    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * ButterKnife binds the views in the constructor; unlike the other adapters' holders, this one
     * leaves the row background unchanged.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_upload_batch)
        TextView tv_upload_batch;
        @BindView(R.id.ll_item_batch)
        LinearLayout item_upload;
        @BindView(R.id.checkbox_operate_data)
        CheckBox checkboxOperateData;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
