/*
 * Shows each dictation entry as a row whose labels and buttons depend on whether its recording
 * file exists on disk, and on the entry's upload and playback flags. Rows are inflated from
 * item_dictate, their views are bound by ViewHolder, and onBindViewHolder fills them from the list
 * the caller passed in, which the adapter reads directly. Taps on the play button, the record
 * button and the whole row are forwarded with the row's position to up to three optional listeners
 * set through the setters. A listener left null makes that tap do nothing.
 */
package com.zalleto.recorder.ui.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.util.FileUtils;
import com.zalleto.recorder.util.SystemUtil;
import com.zalleto.recorder.widget.CharAvatarView;

import java.io.File;
import java.util.List;

//通用适配器
public class DictateAdapter extends RecyclerView.Adapter<DictateAdapter.ViewHolder> {

    /**
     * Used to convert dp to pixels when binding; the inflater is derived from it once, in the
     * constructor.
     */
    private Context context;
    /**
     * Backing data that getItemCount and onBindViewHolder read directly, so the caller must notify
     * the adapter after changing it.
     */
    private List<RecordDictateBean.DictateBean> list;
    private LayoutInflater inflater;
    private OnPlayClickListener onPlayClickListener;
    private OnRecordClickListener onRecordClickListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the entry itself as well as its position, so the caller gets the bean without
     * looking it up.
     */
    public interface OnPlayClickListener {
        //播放点击监听
        void onClickListener(RecordDictateBean.DictateBean dictateBean, int position);
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * Only the position is passed, so the callback has to read the entry from its own copy of the
     * list.
     */
    public interface OnRecordClickListener {
        //录音点击监听
        void onClickListener(int position);
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    //构造
    public DictateAdapter(Context context, List<RecordDictateBean.DictateBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //通过LayoutInflater将写好的样式和父容器一起填充进视图内
        return new DictateAdapter.ViewHolder(inflater.inflate(R.layout.item_dictate, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Forces the avatar to a 40 dp square on every bind by changing its existing layout
        // params, converted to pixels for the device.
        ViewGroup.LayoutParams lp = holder.imgDictate.getLayoutParams();
        lp.width = SystemUtil.dp2px(context,40);
        lp.height = SystemUtil.dp2px(context,40);
        //填充之前准备
        final RecordDictateBean.DictateBean dictateBean = list.get(position);
        // Both state rows are shown unconditionally; the file-size row is made visible only in the
        // file-exists branch below.
        holder.viewRecordState.setVisibility(View.VISIBLE);
        holder.viewUploadState.setVisibility(View.VISIBLE);
        holder.imgDictate.setText(dictateBean.getName());
        holder.tvDictateName.setText(dictateBean.getName());
        // Builds the expected recording path by plain concatenation: root, entry directory,
        // separator, file name and ".wav". For example, directory "a" and name "b" give
        // RECORD_ROOT_DIR + "a/b.wav". Only whether this file exists decides which branch runs.
        String filePath = Constants.RECORD_ROOT_DIR + dictateBean.getFileDir() + File.separator + dictateBean.getFileName() + ".wav";
        boolean fileIsExist = new File(filePath).exists();
        if (fileIsExist) {
            holder.tvRecordState.setText(R.string.recordeds);
            // Upload label priority: uploading wins over succeeded, which wins over a non-empty
            // failure message. With none of these set, the label reads as waiting to upload.
            if (dictateBean.isUploading()) {
                holder.tvUploadState.setText(R.string.uploading);
            } else if (dictateBean.isUploadSucceed()) {
                holder.tvUploadState.setText(R.string.upload_succeed);
            } else if (dictateBean.getUploadFailed().length() > 0) {
                holder.tvUploadState.setText(R.string.upload_failed);
            } else {
                holder.tvUploadState.setText(R.string.upload_wait);
            }
            // When a file is present, the play button appears, the record button shows a restart
            // icon, and FileUtils computes the size from the entry.
            holder.viewFileSize.setVisibility(View.VISIBLE);
            holder.tvFileSize.setText(FileUtils.getFileSize(dictateBean));
            holder.btnPlays.setVisibility(View.VISIBLE);
            holder.btnRecord.setImageResource(R.mipmap.aar_ic_restart);
        } else {
            // With no file, both labels read "no recordings", the size is the fixed text "0Byte",
            // and the play button is INVISIBLE, so it still keeps its space in the layout.
            holder.tvRecordState.setText(R.string.no_recordings);
            holder.tvUploadState.setText(R.string.no_recordings);
            holder.tvFileSize.setText("0Byte");
            holder.btnPlays.setVisibility(View.INVISIBLE);
            holder.btnRecord.setImageResource(R.mipmap.aar_ic_rec);
        }
        // The play or pause icon follows the entry's playing flag in both branches, even when the
        // button is hidden.
        if (dictateBean.isPlays()) {
            holder.btnPlays.setImageResource(R.mipmap.aar_ic_pause);
        } else {
            holder.btnPlays.setImageResource(R.mipmap.aar_ic_play);
        }
        // Each bind replaces the click listeners, which capture this bind's entry and position.
        // The null check runs at click time, so a listener set after binding still receives taps.
        holder.btnPlays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClickListener != null) {
                    onPlayClickListener.onClickListener(dictateBean, position);
                }
            }
        });

        holder.btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordClickListener != null) {
                    onRecordClickListener.onClickListener(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        holder.tvDictateName.setText(dictateBean.getName());
    }

    /**
     * The row count equals the list size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    //定义内部类的ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_dictate)
        CharAvatarView imgDictate;
        @BindView(R.id.tv_dictate_name)
        TextView tvDictateName;
        @BindView(R.id.btn_record)
        ImageButton btnRecord;
        @BindView(R.id.btn_plays)
        ImageButton btnPlays;
        @BindView(R.id.view_record_state)
        View viewRecordState;
        @BindView(R.id.tv_record_state)
        TextView tvRecordState;
        @BindView(R.id.view_upload_state)
        View viewUploadState;
        @BindView(R.id.tv_upload_state)
        TextView tvUploadState;
        @BindView(R.id.view_file_size)
        View viewFileSize;
        @BindView(R.id.tv_file_size)
        TextView tvFileSize;

        ViewHolder(View itemView) {
            super(itemView);
            //根据holder内部设置，重设所有item的背景alpha值
            itemView.getBackground().setAlpha(50);
            //使用ButterKnife第三方库帮助初始化控件
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Optional whole-row tap callback that receives the position captured at bind time.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
