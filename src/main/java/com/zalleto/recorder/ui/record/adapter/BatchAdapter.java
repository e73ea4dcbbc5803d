/*
 * Shows the batch history list in a RecyclerView: each row gets its batch code and the batch time
 * formatted as a date-time. A tap on a row goes to the optional listener with the row's adapter
 * position.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleto.recorder.R;
import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.util.TimeUtils;

import java.util.List;

//批次历史适配器
public class BatchAdapter extends RecyclerView.Adapter<BatchAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference; the caller notifies the adapter after changing it.
     */
    private List<RecordBatchBean.BatchBean> list;
    /**
     * Built once from the constructor's context and reused for every row the RecyclerView creates.
     */
    private LayoutInflater inflater;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        //item点击监听
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //构造
    public BatchAdapter(Context context, List<RecordBatchBean.BatchBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; the parent is
        // still passed so the row's layout params are applied.
        return new BatchAdapter.ViewHolder(inflater.inflate(R.layout.item_batch, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Throws if position is outside the list, so the list must not shrink without notifying
        // the adapter.
        RecordBatchBean.BatchBean batchBean = list.get(position);
        holder.tvBatchCode.setText(batchBean.getBatchCode());
        // getTime() is read as milliseconds since the epoch and shown in the device's time zone.
        holder.tvBatchTime.setText(TimeUtils.getDateTime(batchBean.getTime()));
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, so the constructor needs a non-null list.
        return list.size();
    }

    //定义内部类的ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_batch_code)
        TextView tvBatchCode;
        @BindView(R.id.tv_batch_time)
        TextView tvBatchTime;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills tvBatchCode and tvBatchTime from the inflated row view before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
