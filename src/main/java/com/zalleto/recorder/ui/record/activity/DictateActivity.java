/*
 * Shows one product's dictation list and lets the user record, play back and re-upload a .wav file
 * for each entry, and deletes the batch's recordings when the user backs out. Intent extras supply
 * the product, an optional batch and an optional cached list; initComponent either fetches the
 * list through the presenter or shows the cached one, and showDictateList stamps every entry with
 * the batch code, file name and folder that all later path building relies on. mList is the one
 * list shared by the adapter, the recorder screen, the record counting and the upload callbacks,
 * and UUIDBatch must be set before showDictateList runs because names are built from it. Upload
 * results arrive per file through uploadRecordFileSucceed and uploadRecordFileFailed, which
 * recount the whole list and, once every entry has a result, either finish or offer a retry
 * dialog. Playback uses a single MediaPlayer plus a one-second Timer that clears the row play
 * marks once the player stops.
 */
package com.zalleto.recorder.ui.record.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.style.Wave;
import com.orhanobut.logger.Logger;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.model.bean.RecordUploadResultBean;
import com.zalleto.recorder.persenter.RecordDictatePresenter;
import com.zalleto.recorder.persenter.contract.RecordDictateContract;
import com.zalleto.recorder.ui.record.adapter.DictateAdapter;
import com.zalleto.recorder.ui.record.config.AndroidAudioRecorder;
import com.zalleto.recorder.ui.record.config.Util;
import com.zalleto.recorder.ui.record.model.AudioChannel;
import com.zalleto.recorder.ui.record.model.AudioSampleRate;
import com.zalleto.recorder.ui.record.model.AudioSource;
import com.zalleto.recorder.util.FileUtils;
import com.zalleto.recorder.util.SystemUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.widget.listener.SingleListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 指令清单：录制、播放并上传当前产品的指令录音
 */
public class DictateActivity extends BaseActivity<RecordDictatePresenter> implements RecordDictateContract.View {

    /**
     * Filled and emptied in place with clear and addAll, never replaced, because the adapter and
     * the recorder screen both hold this same object.
     */
    private List<RecordDictateBean.DictateBean> mList = new ArrayList<>();
    /**
     * Request code with which the recorder screen is started; no result is read back.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 0;
    private DictateAdapter adapter;
    /**
     * On a first shot both batchBundle and dictateListBundle are null; on a later shot both are
     * set. initComponent only acts on these two patterns.
     */
    private RecordBatchBean.BatchBean batchBundle;
    private RecordProductBean.ProductBean productBundle;
    private RecordDictateBean dictateListBundle;
    private Context context = this;
    /**
     * Polls the player once a second while playback is tracked; null when no poll is scheduled.
     */
    private Timer timer;
    /**
     * Batch code placed in every entry's folder and file name: either the batch's own code or a
     * freshly generated UUID.
     */
    private String UUIDBatch;
    /**
     * The single player for all rows; any earlier instance is released before a new one is
     * created.
     */
    private MediaPlayer player;
    /**
     * dismissAllDialog dismisses and nulls each of these, so a null field means the dialog is not
     * on screen.
     */
    private AlertDialog wifiDialog, uploadDialog, uploadFailedDialog, deleteRecordFilesDialog;
    /**
     * True from startUploadRecordFiles until showUploadFailedDialog; while it is true, a record
     * button or row tap only shows a toast.
     */
    private boolean isUploading = false;
    /**
     * Spinner shown on the upload button while an upload round runs, and stopped once every entry
     * has a result.
     */
    private Wave mWaveDrawable;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_dictate)
    RecyclerView rvDictate;
    @BindView(R.id.dictate_btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_recorded)
    TextView tvRecorded;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;
    @BindView(R.id.tv_no_upload)
    TextView tvNoUpload;
    @BindView(R.id.tv_uploaded)
    TextView tvUploaded;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_no_content)
    ImageView imgNoContent;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dictate;
    }

    @Override
    protected void initEventAndData() {
        // Must run before initComponent, which reads productBundle for the toolbar title and for
        // every fetch.
        getProductBundle();  // 获取产品
        initComponent();    // 初始化
        // The Wi-Fi dialog is only a warning; the screen works the same without Wi-Fi.
        if (!SystemUtil.isWifiConnected(this)) {
            showIsWifiDialog();  // 提示连接wifi
        }
    }

    @Override
    public void getProductBundle() {
        Bundle bundle = getIntent().getExtras();
        batchBundle = (RecordBatchBean.BatchBean) bundle.getSerializable("batchBundle");
        productBundle = (RecordProductBean.ProductBean) bundle.getSerializable("productBundle");
        dictateListBundle = (RecordDictateBean) bundle.getSerializable("dictateListBundle");
    }

    @Override
    public void initComponent() {
        // productBundle is dereferenced here, so the "productBundle" extra has to be present even
        // though later branches test it for null.
        toolBar.setTitle(getString(R.string.dictate_list) + productBundle.getName());  // 标题
        setSupportActionBar(toolBar); // 在Activity中使用Toolbar代替ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // 显示返回键
        getSupportActionBar().setDisplayShowHomeEnabled(true); // 显示home
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {  // 设置返回点击事件
            @Override
            public void onClick(View v) {
                // The toolbar arrow always asks before deleting, whereas onBackPressedSupport
                // finishes at once when the list is empty.
                showDeleteRecordFilesDialog(mList);
            }
        });
        adapter = new DictateAdapter(mContext, mList);
        rvDictate.setAdapter(adapter);   // 布局适配器
        rvDictate.setLayoutManager(new LinearLayoutManager(this));
        // 播放当前录音
        adapter.setOnPlayClickListener(new DictateAdapter.OnPlayClickListener() {
            @Override
            public void onClickListener(RecordDictateBean.DictateBean dictateBundle, int position) {
                //播放路径 = 录音存放的根目录(Constants.RECORD_ROOT_DIR) + recorder_catalog/batch_code/dictate_id/ + 文件名 + 扩展名
                final String filePath = Constants.RECORD_ROOT_DIR
                        + dictateBundle.getFileDir() + File.separator
                        + dictateBundle.getFileName() + ".wav";
                Logger.i("播放时获取的路径:" + filePath);
                // The toggle depends only on the player state: a tap while anything plays stops
                // it, even when another row was tapped, because stopPlaying does not look at the
                // path.
                Util.wait(100, new Runnable() {
                    @Override
                    public void run() {
                        if (isPlaying()) {
                            stopPlaying(filePath);
                        } else {
                            startPlaying(filePath);
                        }
                    }
                });  // 播放或结束播放回调
                // Only the tapped position is marked playing, and only when the tap starts playback,
                // so position must be the item's index in mList. updateTimer clears the marks once
                // playback ends.
                for (int i = 0; i < mList.size(); i++) {
                    if (position != i) {
                        mList.get(i).setPlays(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        mList.get(i).setPlays(!isPlaying());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // 录制列表中录制按钮回调
        adapter.setOnRecordClickListener(new DictateAdapter.OnRecordClickListener() {
            @Override
            public void onClickListener(int position) {
                // Recording is blocked during an upload so the files being sent are not rewritten.
                if (isUploading) {
                    ToastUtil.shortShow(R.string.uploading);   // 上传时禁止点击
                    return;
                }
                // 录音
                AndroidAudioRecorder.with(DictateActivity.this)
                        .setPosition(position)
                        .setDictateList(mList)
                        .setColor(ContextCompat.getColor(context, R.color.linear))
                        .setRequestCode(REQUEST_CODE_RECORD_AUDIO) // 录音界面请求码
                        .setSource(AudioSource.MIC) // 录制来源
                        .setChannel(AudioChannel.STEREO) // 录制通道
                        .setSampleRate(AudioSampleRate.HZ_48000) // 采样率
                        .setAutoStart(false) // 自动开始录制
                        .setKeepDisplayOn(true) // 保持屏幕点亮
                        .setProductBean(productBundle) // 当前录制产品
                        .record();
            }
        });
        // 录制列表条目回调
        adapter.setOnItemClickListener(new DictateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isUploading) {
                    ToastUtil.shortShow(R.string.uploading);   // 上传时禁止点击
                    return;
                }
                // Uses the same builder chain as the record button, so tapping a row and tapping
                // its record button open the same recorder for that index.
                AndroidAudioRecorder.with(DictateActivity.this)
                        .setPosition(position)
                        .setDictateList(mList)
                        .setColor(ContextCompat.getColor(context, R.color.linear))
                        .setRequestCode(REQUEST_CODE_RECORD_AUDIO)
                        .setSource(AudioSource.MIC)
                        .setChannel(AudioChannel.STEREO)
                        .setSampleRate(AudioSampleRate.HZ_48000)
                        .setAutoStart(false)
                        .setKeepDisplayOn(true)
                        .setProductBean(productBundle)
                        .record();
            }
        });
        // 刷新事件回调
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the new one arrives; it then comes back through
                // showDictateList or onGetDictateListFailed. UUIDBatch is not changed, so the
                // refetched entries keep the same batch code.
                mList.clear();
                adapter.notifyDataSetChanged();
                // When logged out, nothing is fetched here; onResume fetches after the user
                // returns, since mList is then empty.
                if (!ConfigManager.isLogin()) {     // 未登录进行登录
                    App.getInstance().gotoLogin();
                } else {
                    // 如果已经登录，下载指令清单到本地——(方式2):重新进行下载
                    swipeRefresh.setRefreshing(true);
                    mPresenter.getDictateList(productBundle);
                }
            }
        });
        // 1️⃣：如果未登录进行登录
        if (!ConfigManager.isLogin()) {
            App.getInstance().gotoLogin();
        } else {
            // 如果已经登录，进入界面根据需求进行指令清单的获取
            /**
              *   获取指令清单
              *   批次编号(UUIDBatch)：每个项目独立一个批次编号，分开处理
              *   是否第一次创建项目(batchBundle)：区分当前项目第一次拍摄(生成批次编码(UUID()随机生成))和后续追加拍摄
              *  case1：已经登录且productBundle不为空时，batchBundle为空(dictateListBundle为空),从网络获取指令清单
              *  case2：已经登录且productBundle不为空时，batchBundle不为空(dictateListBundle不为空),进入界面直接显示dictateListBundle
             */
            swipeRefresh.setRefreshing(true);
            // If the extras match neither pattern, nothing is fetched here and UUIDBatch stays
            // null; onResume then gives it the batch's code or a new UUID and fetches.
            if (productBundle != null && batchBundle == null && dictateListBundle == null) { // 拍摄第一次初始化拍摄列表
                UUIDBatch = com.zalleto.recorder.util.Util.getUUID();
                mPresenter.getDictateList(productBundle);
            } else if (productBundle != null && batchBundle != null && dictateListBundle != null) {  // 非第一次直接使用项目拍摄列表
                UUIDBatch = batchBundle.getBatchCode();
                showDictateList(dictateListBundle);
            }
            Logger.i("上传批次：" + UUIDBatch);
        }
        // In the fetch case the list is still empty here, so the empty image shows until
        // showDictateList hides it.
        noContent(mList.size());
    }

    @OnClick({R.id.dictate_btn_upload})
    void upload() {
        if (SingleListener.singleClick(2000)) {
            // 判断当前是否登录
            if (ConfigManager.isLogin()) {
                // Uploading requires a .wav on disk for every entry. Example: 10 entries with 7
                // recorded gives a toast reporting 10 - 7 = 3 unrecorded. An empty list gives 0 ==
                // 0, but noContent has hidden the button then.
                int recordCountAfter = dictateRecordCount(mList);
                if (recordCountAfter == mList.size()) {
                    showUploadDialog(mList);
                } else {
                    // 指令总数 - 已录制的指令数量 = 未录制的指令数
                    ToastUtil.shortShow(getString(R.string.record_no_complete, mList.size() - recordCountAfter));
                }
            } else {
                ToastUtil.shortShow(R.string.no_login);
                App.getInstance().gotoLogin();
            }
        }
    }

    @Override
    public void showDictateList(RecordDictateBean dictateBundle) {
        // Pull-to-refresh is turned off once a non-empty list is shown, so refreshing is only
        // possible while the list is empty.
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        if (dictateBundle.getList().size() > 0) swipeRefresh.setEnabled(false);
        mList.clear();
        List<RecordDictateBean.DictateBean> list = dictateBundle.getList();
        List<String> folderList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RecordDictateBean.DictateBean d = list.get(i);
            // Each entry's batch code and catalog id are overwritten from this screen's state,
            // whatever the server or the cached bundle held.
            d.setUUIDBatch(UUIDBatch);
            d.setRecorderCatalogId(productBundle.getRecorderCatalogId());
            //录音文件目录：recorder_catalog/batch_code(UUID)/dictate_id
            String recorderCatalog = d.getRecorderCatalogId();
            String dictateId = d.getRecorderDictateId();
            // Example: catalog "c1", batch "b1" and dictate "d1" give folder "c1/b1/d1" and file
            // name "c1_d1_b1". The upload callbacks match entries by this name.
            String folderDir = recorderCatalog + "/" + UUIDBatch + "/" + dictateId;
            folderList.add(folderDir);
            //录音文件的名字：recorder_catalog_dictate_id_batch_code (_)
            String fileName = recorderCatalog + "_" + dictateId + "_" + UUIDBatch;
            d.setFileName(fileName);
            d.setFileDir(folderDir);
            // An empty string means "not failed"; uploadFailedList tests its length, so every
            // entry needs a non-null value here.
            d.setUploadFailed("");
        }
        // 创建录音存放的文件夹
        FileUtils.crateRecordFolderDir(folderList);
        mList.addAll(list);
        adapter.notifyDataSetChanged();
        noContent(mList.size());
    }

    @Override
    public void onGetDictateListFailed() {
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        noContent(mList.size());
    }

    @Override
    public void onDeleteRecordBatchFiles(List<RecordDictateBean.DictateBean> deleteList) {
        // 批次目录：RECORD_ROOT_DIR/recorder_catalog_id/batch_code
        String filesDir = Constants.RECORD_ROOT_DIR + "/"
                + productBundle.getRecorderCatalogId()
                + "/" + UUIDBatch;
        FileUtils.deleteFile(filesDir);  // 删除当前批次
    }

    @Override
    public void startUploadRecordFiles(List<RecordDictateBean.DictateBean> uploadList) {
        // Set before any request is sent, so record taps are refused while results are
        // outstanding.
        isUploading = true;
        for (int i = 0; i < uploadList.size(); i++) {
            RecordDictateBean.DictateBean uploadFile = uploadList.get(i);
            uploadFile.setUploading(true);
            // A retried file no longer counts as failed until its new result comes.
            uploadFile.setUploadFailed("");
            // Every request is sent in this loop; each answer comes back separately through
            // uploadRecordFileSucceed or uploadRecordFileFailed.
            mPresenter.uploadRecordFile(uploadFile);
        }
        // 正在上传修改UI
        btnUpload.setText(R.string.uploading);
        // The button stays disabled until every entry has a result, and the two callbacks then
        // turn it back on.
        btnUpload.setEnabled(false);
        mWaveDrawable = new Wave();
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds must be set
        // first or nothing shows.
        mWaveDrawable.setBounds(0, 0, 100, 100);
        mWaveDrawable.setColor(getResources().getColor(R.color.colorAccent));
        btnUpload.setCompoundDrawables(null, null, mWaveDrawable, null);
        mWaveDrawable.start();
    }

    @Override
    public void uploadRecordFileSucceed(RecordUploadResultBean resultBean) {
        String uploadFilesName = resultBean.getName();   // 获取当前上传成功的文件名
        // Example: a server name of "c1_d1_b1.wav" becomes "c1_d1_b1", matching the name
        // showDictateList built.
        String uploadedFileName = uploadFilesName.substring(0, uploadFilesName.lastIndexOf(".wav")); // 去掉后缀名.wav
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getFileName().equals(uploadedFileName)) {
                mList.get(i).setUploading(false);
                mList.get(i).setUploadSucceed(true);
                mList.get(i).setUploadFailed("");
                adapter.notifyDataSetChanged();
            }
        }
        // Both counts are recomputed over the whole list on every callback. Example: with 5
        // entries, 5 successes finish the screen, 3 successes plus 2 failures open the retry
        // dialog for the 2, and 3 successes with 2 pending only log.
        int uploadSucceedCount = uploadSucceedList().size();
        int uploadFailedCount = uploadFailedList().size();
        if (uploadSucceedCount == mList.size() && uploadFailedCount == 0) { // 全部上传完成
            ToastUtil.shortShow(getString(R.string.upload_succeed));
            Logger.i("全部上传成功\n上传成功数: " + uploadSucceedCount);
            finish();
        } else if (uploadSucceedCount + uploadFailedCount == mList.size()) {  // 全部错误或部分上传成功
            showUploadFailedDialog(uploadFailedList());
            Logger.i("上传成功数: " + uploadSucceedCount + "\n" + "上传失败: " + uploadFailedCount);
            btnUpload.setEnabled(true);
            btnUpload.setText(getString(R.string.several_unuploaded, uploadFailedCount));  // 重试上传
            btnUpload.setCompoundDrawables(null, null, null, null);    // 停止wave波形
            if (mWaveDrawable != null) mWaveDrawable.stop();    // 停止上传时动画
        } else {
            Logger.i("上传成功文件名：\n" + uploadedFileName + "\n上传成功 " + uploadSucceedCount + " 个指令");
        }
    }


    @Override
    public void uploadRecordFileFailed(RecordDictateBean.DictateBean uploadFile) {
        // Closes any open dialog, including an earlier failure dialog, so the dialog built below
        // lists the current failures.
        dismissAllDialog();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getFileName().equals(uploadFile.getFileName())) {
                mList.get(i).setUploadFailed("failed");
                mList.get(i).setUploading(false);
                adapter.notifyDataSetChanged();
            }
        }
        int uploadSucceedCount = uploadSucceedList().size();
        int uploadFailedCount = uploadFailedList().size();
        // A round ends only when every entry has a result. Example: with 4 entries, 1 failure and
        // 3 still pending gives 0 + 1 != 4, so the callback keeps waiting.
        if (uploadSucceedCount + uploadFailedCount == mList.size() || uploadFailedCount == mList.size()) { // 上传完成
            showUploadFailedDialog(uploadFailedList());
            Logger.i("上传成功数: " + uploadSucceedCount + "\n" + "上传失败: " + uploadFailedCount);
            btnUpload.setEnabled(true);
            btnUpload.setText(getString(R.string.several_unuploaded, uploadFailedCount));  // 重试上传
            btnUpload.setCompoundDrawables(null, null, null, null);    // 停止wave波形
            if (mWaveDrawable != null) mWaveDrawable.stop();    // 停止上传时动画
        }
    }

    @Override
    public List<RecordDictateBean.DictateBean> uploadSucceedList() {
        // A new list is built on each call from the entries' success flags.
        List<RecordDictateBean.DictateBean> succeedList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isUploadSucceed()) {
                succeedList.add(mList.get(i));
            }
        }
        return succeedList;
    }

    @Override
    public List<RecordDictateBean.DictateBean> uploadFailedList() {
        // An entry counts as failed while its marker is non-empty; startUploadRecordFiles and
        // uploadRecordFileSucceed reset it to "".
        List<RecordDictateBean.DictateBean> failedList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getUploadFailed().length() > 0) {
                failedList.add(mList.get(i));
            }
        }
        return failedList;
    }

    /**
     * 统计已经存在录音文件的指令数量
     *
     * @param recordList 指令列表
     * @return 已录制的指令数
     */
    @Override
    public int dictateRecordCount(List<RecordDictateBean.DictateBean> recordList) {
        int recordCount = 0;
        // 判断当前是否存在已经录过的指令文件
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                RecordDictateBean.DictateBean d = mList.get(i);
                String path = Constants.RECORD_ROOT_DIR + d.getFileDir() + File.separator + d.getFileName() + ".wav";
                File file = new File(path);
                if (file.exists()) {
                    adapter.notifyDataSetChanged();
                    recordCount++;
                }
            }
        }
        return recordCount;
    }

    @Override
    public String countDictateFileSize(List<RecordDictateBean.DictateBean> list) {
        long allUploadFilesSize = 0;
        for (int i = 0; i < list.size(); i++) {
            allUploadFilesSize += FileUtils.returnFileSize(list.get(i));
        }
        return FileUtils.countFileSize(allUploadFilesSize);
    }

    @Override
    public void startPlaying(String path) {
        // The previous player is released before a new one is made.
        if (player != null) player.release();
        try {
            // MediaPlayer.create returns an already prepared player, or null when the file is
            // missing or unreadable. After stop() it has to be prepared again before start() is
            // legal, which restarts playback from the beginning.
            player = MediaPlayer.create(this, Uri.parse("file://" + path));
            // Turning null into an IOException sends a missing file and a failed prepare() down
            // the same catch path.
            if (player == null) throw new IOException("cannot play " + path);
            player.stop();
            player.prepare();
            player.start();
            // The poll starts only after start() succeeds, so it tracks a real playback.
            startTimer();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing plays: the user is told and the play mark is cleared.
            ToastUtil.shortShow(R.string.audio_file_error);
            // isPlaying() is false here, so this clears every row's play mark.
            updateTimer();
        }
    }

    @Override
    public void stopPlaying(String path) {
        // The path argument is not used; whatever the single player is playing is stopped.
        if (player != null) {
            try {
                player.stop();
                // reset() returns the player to Idle, so isPlaying() is false afterwards.
                player.reset();
            } catch (Exception e) {
                // Ignore
            }
        }
        // Without the poll, marks are no longer cleared automatically.
        stopTimer();
    }

    @Override
    public boolean isPlaying() {
        // MediaPlayer.isPlaying throws IllegalStateException in some states; those count as not
        // playing.
        try {
            return player != null && player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    private void startTimer() {
        // Cancels any earlier timer so only one poll runs at a time.
        stopTimer();

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                updateTimer();
            }
        };
        // The first poll runs immediately and then every 1000 ms on the timer's own thread. The
        // poll keeps running after playback ends, until stopTimer is called.
        timer.scheduleAtFixedRate(task, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // Nulling the field lets the next stopTimer skip the cancel.
            timer = null;
        }
    }


    private void updateTimer() {
        // TimerTask runs off the main thread, while the list flags and the adapter must be changed
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isPlaying()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setPlays(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showIsWifiDialog() {
        // Every dialog opener except showUploadFailedDialog closes the others first, so normally
        // only one dialog shows at a time.
        dismissAllDialog();
        if (wifiDialog != null && wifiDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tips);
        builder.setMessage(getString(R.string.wifi_not_connected));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        wifiDialog = builder.create();
        wifiDialog.show();
    }

    @Override
    public void showUploadDialog(final List<RecordDictateBean.DictateBean> uploadList) {
        dismissAllDialog();
        if (uploadDialog != null && uploadDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tips);
        // The message includes the total size of every file in the list.
        builder.setMessage(getString(R.string.all_recorded) + "\n"
                + getString(R.string.file_size)
                + countDictateFileSize(uploadList));
        builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens a second confirmation. Its OK passes only productBundle on to
                // UploadFileActivity and closes this screen; its cancel also closes the screen
                // without deleting the recordings.
                showUploadDialog();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        uploadDialog = builder.create();
        uploadDialog.show();
    }

    private void showUploadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tips);
        builder.setMessage(getString(R.string.wann_uploaded));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a null productBundle, OK does nothing and the dialog stays open.
                if (productBundle != null) {
                    dialog.dismiss();
                    Intent intentUploadFile = new Intent(DictateActivity.this, UploadFileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productBundle", productBundle);
                    intentUploadFile.putExtras(bundle);
                    startActivity(intentUploadFile);
                    finish();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        uploadDialog = builder.create();
        uploadDialog.show();
    }

    @Override
    public void showUploadFailedDialog(final List<RecordDictateBean.DictateBean> uploadList) {
        // Clearing the flag here ends the upload round, so recording is allowed again while the
        // dialog is open.
        isUploading = false;
        if (uploadFailedDialog != null && uploadFailedDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_failed_list);
        // The message depends on the network: Wi-Fi offers a retry, mobile data offers a retry
        // with a Wi-Fi warning, and no network offers only cancel.
        if (SystemUtil.isWifiConnected(this)) {
            builder.setMessage(getString(R.string.uploading_continue) + "\n"
                    + getString(R.string.file_size) + countDictateFileSize(uploadList) + "\n"
                    + getString(R.string.upload_batch) + "：" + UUIDBatch);
            builder.setPositiveButton(getString(R.string.upload_start), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retries exactly the failed entries captured when this dialog was built.
                    startUploadRecordFiles(uploadList);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (SystemUtil.isMobileConnected(this)) {
            builder.setMessage(getString(R.string.uploading_continue) + "\n"
                    + getString(R.string.file_size) + countDictateFileSize(uploadList) + "\n"
                    + getString(R.string.upload_batch) + "：" + UUIDBatch + "\n"
                    + getString(R.string.wifi_not_connected));
            builder.setPositiveButton(getString(R.string.upload_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startUploadRecordFiles(uploadList);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setMessage(getString(R.string.unknown_network) + ","
                    + getString(R.string.check_network_settings));
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        uploadFailedDialog = builder.create();
        uploadFailedDialog.show();
    }

    @Override
    public void showDeleteRecordFilesDialog(final List<RecordDictateBean.DictateBean> deleteList) {
        dismissAllDialog();
        if (deleteRecordFilesDialog != null && deleteRecordFilesDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cancel_this_record);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The batch folder is deleted before the screen closes, so nothing from this batch
                // stays on disk.
                onDeleteRecordBatchFiles(deleteList);
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        deleteRecordFilesDialog = builder.create();
        deleteRecordFilesDialog.show();
    }

    @Override
    public void onBackPressedSupport() {
        // An empty list means showDictateList created no folders, so the screen closes without
        // asking.
        if (mList.size() == 0) {
            finish();
        } else {
            showDeleteRecordFilesDialog(mList);
        }
    }

    @Override
    public void dismissAllDialog() {
        // Each dialog is dismissed and its field nulled, so later isShowing checks find nothing.
        if (wifiDialog != null) {
            wifiDialog.dismiss();
            wifiDialog = null;
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
            uploadDialog = null;
        }
        if (uploadFailedDialog != null) {
            uploadFailedDialog.dismiss();
            uploadFailedDialog = null;
        }
        if (deleteRecordFilesDialog != null) {
            deleteRecordFilesDialog.dismiss();
            deleteRecordFilesDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounting on return from the recorder also refreshes the adapter when recorded files
        // exist.
        dictateRecordCount(mList);
        if (ConfigManager.isLogin()) {
            // Fetches again whenever the list is empty, e.g. after returning from login. A screen
            // opened while logged out gets its batch code here, as initComponent gives it.
            if (mList.size() <= 0) {
                if (UUIDBatch == null)
                    UUIDBatch = batchBundle != null ? batchBundle.getBatchCode() : com.zalleto.recorder.util.Util.getUUID();
                swipeRefresh.setRefreshing(true);
                mPresenter.getDictateList(productBundle);
            }
        } else {
            // When logged out the spinner is stopped, because no fetch will end it.
            if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback and its poll end with the screen.
        stopTimer();
        // The timer is stopped first, so no poll runs against the released player.
        if (player != null) player.release();
        super.onDestroy();
    }

    /**
     * Picks the empty-state image by device language: "zh" gets the Chinese image, anything else
     * the English one. It is set only while the image is hidden, and the upload button is hidden
     * with it until rows come.
     */
    private void noContent(int listSize) {
        // With rows present, the image hides and the upload button shows, whatever their earlier
        // state.
        if (listSize > 0) {
            imgNoContent.setVisibility(View.GONE);
            btnUpload.setVisibility(View.VISIBLE);
        } else {
            if (imgNoContent != null && imgNoContent.getVisibility() == View.GONE) {
                String str = Locale.getDefault().getLanguage();
                // getLanguage returns only the language part, so zh_CN and zh_TW both match "zh".
                switch (str) {
                    case "zh":
                        imgNoContent.setImageResource(R.mipmap.icon_no_content_zh);
                        break;
                    default:
                        imgNoContent.setImageResource(R.mipmap.icon_no_content_en);
                }
                imgNoContent.setVisibility(View.VISIBLE);
                btnUpload.setVisibility(View.GONE);
            }
        }
    }

}
