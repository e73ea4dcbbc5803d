/*
 * Lists the dictations already uploaded in a batch, one row per entry, showing only its name. Rows
 * have no click handling.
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
import com.zalleto.recorder.model.bean.RecordDictateBean;

import java.util.List;

//批次详情：已上传口述适配器
public class RecordBatchDetailsUploadedAdapter extends RecyclerView.Adapter<RecordBatchDetailsUploadedAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show up only after the adapter is
     * notified.
     */
    private List<RecordDictateBean.DictateBean> list;
    private LayoutInflater inflater;

    //构造
    public RecordBatchDetailsUploadedAdapter(Context context, List<RecordDictateBean.DictateBean> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for the layout params, but the view is not attached to it, because
        // the RecyclerView adds rows itself.
        return new RecordBatchDetailsUploadedAdapter.ViewHolder(inflater.inflate(R.layout.item_batch_details_uploaded, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Throws if the list has changed size without the adapter being notified.
        holder.tvDictateName.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //定义内部类的ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dictate_name)
        TextView tvDictateName;

        ViewHolder(View itemView) {
            super(itemView);
            // Sets tvDictateName before onBindViewHolder can use it.
            ButterKnife.bind(this, itemView);
        }
    }
}
