/*
 * Records, plays back and steps through a list of dictation prompts, keeping one WAV file per
 * prompt, and moves on to upload once every prompt has a file. The intent extras supply the list,
 * the start index and the microphone settings. updateView derives filePath from the prompt at the
 * current index and sets the buttons by whether that file exists. Recording and playback share one
 * Timer whose ticks run on the UI thread and advance either the recording or the playback seconds
 * counter; at 5 recorded seconds the recording is toggled off. After each record toggle, the
 * record and navigation buttons stay disabled until MyHandler receives RECORD_END 500 ms later.
 */
package com.zalleto.recorder.ui.record.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.base.SimpleActivity;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.ui.record.config.Util;
import com.zalleto.recorder.ui.record.model.AudioChannel;
import com.zalleto.recorder.ui.record.model.AudioSampleRate;
import com.zalleto.recorder.ui.record.model.AudioSource;
import com.zalleto.recorder.util.FileUtils;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.widget.listener.SingleListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import omrecorder.AudioChunk;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

/**
 * Implements OnAudioChunkPulledListener so the activity itself can be passed to
 * PullTransport.Default; both listener callbacks are empty.
 */
public class RecordActivity extends SimpleActivity implements PullTransport.OnAudioChunkPulledListener,
        MediaPlayer.OnCompletionListener {

    @BindView(R.id.tips)
    TextView tvTips;

    @BindView(R.id.timer)
    TextView tvTimer;

    @BindView(R.id.dictate)
    TextView tvDictateName;

    @BindView(R.id.tv_record_state)
    TextView tvRecordState;
    @BindView(R.id.tv_record_count)
    TextView tvRecordCount;

    @BindView(R.id.layoutControl)
    LinearLayout layoutControl;

    @BindView(R.id.previous)
    ImageButton tvPrevious;

    @BindView(R.id.next)
    ImageButton tvNext;

    @BindView(R.id.record)
    ImageButton imgRecord;

    @BindView(R.id.play)
    ImageButton imgPlay;

    @BindView(R.id.content)
    RelativeLayout contentLayout;

    @BindView(R.id.top)
    LinearLayout top;

    @BindView(R.id.bottom)
    RelativeLayout bottom;

    /**
     * Non-null only between resumeRecording and stopRecording; stopRecording nulls it, so the next
     * start builds a fresh recorder that writes to the current filePath.
     */
    private Recorder recorder;

    /**
     * The one Timer shared by recording and playback; startTimer and stopTimer replace or clear
     * it.
     */
    private Timer timer;

    /**
     * Seconds counted by timer ticks while recording; it is reset to 0 on stop and on a prompt
     * change, so reaching 5 always means 5 ticks of the current take.
     */
    private int recorderSecondsElapsed;

    private int playerSecondsElapsed;

    /**
     * Chooses the branch taken on each timer tick, and makes isPlaying report false while it is
     * set.
     */
    private boolean isRecording;

    /**
     * WAV path of the prompt at position, recomputed by updateView; it is null until initComponent
     * has called updateView.
     */
    private String filePath;

    /**
     * Index into dictateList of the prompt shown.
     */
    private int position;

    /**
     * Created lazily by startPlaying, reused through reset for each file, and released in
     * onDestroy.
     */
    private MediaPlayer mMediaPlayer;

    private AudioSource source;

    private AudioChannel channel;

    private AudioSampleRate sampleRate;

    /**
     * Base color from the extras; the darker variant from Util is used for the action bar and the
     * background.
     */
    private int color;

    private boolean autoStart;

    private boolean keepDisplayOn;

    private List<RecordDictateBean.DictateBean> dictateList;

    private AlertDialog uploadDialog;

    private RecordProductBean.ProductBean productBundle;//上报所需信息

    /**
     * A static handler that holds the activity weakly, so delayed RECORD_END messages do not keep
     * a finished activity alive; onDestroy also removes them.
     */
    private final MyHandler mHandler = new MyHandler(this);

    private static final int RECORD_START = 100;
    private static final int RECORD_END = 200;


    @Override
    protected int getLayout() {
        return R.layout.activity_record;
    }

    @Override
    protected void initEventAndData() {
        // getDictateBundle must run first, because initComponent reads dictateList, color,
        // keepDisplayOn and position.
        getDictateBundle();
        initComponent();
    }

    /**
     * Copies the intent extras into fields. The intent must carry extras, or getExtras returns
     * null and the next line throws. A missing key gives 0, false or null, and a null dictateList
     * makes the later size calls throw.
     */
    private void getDictateBundle() {
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position");
        dictateList = (List<RecordDictateBean.DictateBean>) bundle.getSerializable("dictateList");
        source = (AudioSource) bundle.getSerializable("source");
        channel = (AudioChannel) bundle.getSerializable("channel");
        sampleRate = (AudioSampleRate) bundle.getSerializable("sampleRate");
        color = bundle.getInt("color");
        autoStart = bundle.getBoolean("autoStart");
        keepDisplayOn = bundle.getBoolean("keepDisplayOn");
        productBundle = (RecordProductBean.ProductBean) bundle.getSerializable("productBundle");
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        if (keepDisplayOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        updateRecordCount();

        // The 5 shown here matches the tick count at which updateTimer stops a recording.
        tvTips.setText(getString(R.string.tips_max_record_time, 5));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //设置自定义actionBar
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Util.getDarkerColor(color)));

            View customActionBarView = LayoutInflater.from(this).inflate(R.layout.record_actionbar_ll, null);
            // Ends any recording or playback before finishing, so the recorder and the player are
            // stopped for the current file.
            customActionBarView.findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isRecording) {
                        stopRecording();
                    }

                    if (isPlaying()) {
                        stopPlaying();
                    }

                    finish();
                }
            });
            // Stops whatever is running first, so checkUpload counts only files that are no longer
            // being written.
            customActionBarView.findViewById(R.id.actionbar_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isRecording) {
                        stopRecording();
                    }

                    if (isPlaying()) {
                        stopPlaying();
                    }
                    checkUpload();
                }
            });
            // setDisplayOptions replaces all display flags, so only the custom view stays shown
            // and the home/up flags set above are cleared.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(customActionBarView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
        }

        contentLayout.setBackgroundColor(Util.getDarkerColor(color));

        // Sets filePath and the buttons for the start prompt; recording and playback both depend
        // on filePath being set here.
        updateView(position);

        // On a light base color the timer text and the play icon turn black for contrast.
        if (Util.isBrightColor(color)) {
            tvTimer.setTextColor(Color.BLACK);
            imgPlay.setColorFilter(Color.BLACK);
        }
    }

    /**
     * 更新视图
     *
     * @param currentPosition
     */
    private void updateView(int currentPosition) {
        updateRecordCount();

        // Stops first, while filePath still points at the old prompt, so stopRecording ends the
        // old file and sets the UI for it before the path changes.
        if (isRecording) {
            stopRecording();
        } else if (isPlaying()) {
            stopPlaying();
        }

        // Same as currentPosition > 0.
        if (currentPosition + 1 > 1) {
            tvPrevious.setVisibility(View.VISIBLE);
        } else {
            tvPrevious.setVisibility(View.INVISIBLE);
        }

        if (currentPosition + 1 < dictateList.size()) {
            tvNext.setVisibility(View.VISIBLE);
        } else {
            tvNext.setVisibility(View.INVISIBLE);
        }

        position = currentPosition;

        RecordDictateBean.DictateBean dictateBean = dictateList.get(position);
        // For fileDir "a" and fileName "b" this gives RECORD_ROOT_DIR + "a" + separator + "b.wav";
        // dictateRecordCount builds the same path.
        filePath = Constants.RECORD_ROOT_DIR + dictateBean.getFileDir() + File.separator + dictateBean.getFileName() + ".wav";
        tvTimer.setText("00:00");
        tvDictateName.setText(dictateBean.getName());
        // An existing file offers playback and turns the record button into a re-record button.
        if (new File(filePath).exists()) {
            tvRecordState.setText(getString(R.string.recordeds));
            imgPlay.setVisibility(View.VISIBLE);
            imgRecord.setImageResource(R.mipmap.aar_ic_restart);
        } else {
            tvRecordState.setText(getString(R.string.no_recordings));
            imgPlay.setVisibility(View.INVISIBLE);
            imgRecord.setImageResource(R.mipmap.record);
        }
        recorderSecondsElapsed = 0;
        playerSecondsElapsed = 0;
    }

    /**
     * 更新录音数量
     */
    private void updateRecordCount() {
        tvRecordCount.setText(getString(R.string.record_count,
                dictateList.size(), dictateList.size() - dictateRecordCount()));
    }

    /**
     * 获取所有语音已录制额文件数量
     *
     * @return
     */
    public int dictateRecordCount() {
        int num = 0;

        if (dictateList.size() > 0) {
            for (int i = 0; i < dictateList.size(); i++) {
                RecordDictateBean.DictateBean dictateBean = dictateList.get(i);
                String mFilePath = Constants.RECORD_ROOT_DIR + dictateBean.getFileDir() + File.separator + dictateBean.getFileName() + ".wav";
                if (new File(mFilePath).exists()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 切换到上一个语音
     */
    @OnClick(R.id.previous)
    void previous() {
        updateView(position - 1);
    }

    /**
     * 切换到下一个语音
     */
    @OnClick(R.id.next)
    void next() {
        updateView(position + 1);
    }

    /**
     * 录音操作函数
     */
    @OnClick(R.id.record)
    void toggleRecording() {
        stopPlaying();

        /*
         *等待100ms后再切换录音状态
         */
        Util.wait(100, new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    stopRecording();
                } else {
                    resumeRecording();
                }
                // Blocks record and navigation until RECORD_END re-enables them 500 ms later, so a
                // new toggle or a prompt change cannot arrive before the recorder has settled.
                unAbleWork();
                mHandler.sendEmptyMessageDelayed(RECORD_END, 500);
            }
        });

    }

    /**
     * 播放录音
     */
    @OnClick(R.id.play)
    void togglePlaying() {
        stopRecording();

        Util.wait(100, new Runnable() {
            @Override
            public void run() {
                if (isPlaying()) {
                    stopPlaying();
                } else {
                    startPlaying();
                }
            }
        });
    }

    /**
     * 开始录音逻辑
     */
    private void resumeRecording() {

        FileUtils.deleteFile(filePath);

        updateRecordCount();

        isRecording = true;

        tvRecordState.setText(R.string.aar_recording);
        tvRecordState.setVisibility(View.VISIBLE);
        imgPlay.setVisibility(View.INVISIBLE);
        imgRecord.setImageResource(R.mipmap.aar_ic_pause);
        imgPlay.setImageResource(R.mipmap.aar_ic_play);

        // Only builds a recorder when none exists, writing WAV from the microphone chosen by
        // source, channel and sampleRate to filePath.
        if (recorder == null) {
            tvTimer.setText("00:00");
            recorder = OmRecorder.wav(
                    new PullTransport.Default(Util.getMic(source, channel, sampleRate), this),
                    new File(filePath));
        }

        recorder.startRecording();

        // startTimer cancels any earlier timer, so the seconds count restarts at the first tick.
        startTimer();
    }

    /**
     * 停止录音逻辑
     */
    private void stopRecording() {
        isRecording = false;

        updateRecordCount();

        // Whether the file exists after stopping decides between the recorded and the not-recorded
        // state.
        if (new File(filePath).exists()) {
            tvRecordState.setText(R.string.recordeds);
            tvRecordState.setVisibility(View.VISIBLE);
            imgRecord.setImageResource(R.mipmap.aar_ic_restart);
        } else {
            tvRecordState.setText(getString(R.string.no_recordings));
            imgRecord.setImageResource(R.mipmap.aar_ic_rec);
        }

        imgPlay.setVisibility(new File(filePath).exists() ? View.VISIBLE : View.INVISIBLE);
        imgPlay.setImageResource(R.mipmap.aar_ic_play);

        recorderSecondsElapsed = 0;
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
        stopTimer();
    }

    /**
     * 录音按钮设置为不可点击
     */
    void unAbleWork() {
        imgRecord.setEnabled(false);
        tvPrevious.setEnabled(false);
        tvNext.setEnabled(false);
    }

    /**
     * 录音按钮设置为可点击
     */
    void enAbleWork() {
        imgRecord.setEnabled(true);
        tvPrevious.setEnabled(true);
        tvNext.setEnabled(true);
    }

    /**
     * 播放录音
     */
    private void startPlaying() {
        Logger.i("filePath:" + filePath);
        try {
            stopRecording();
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(filePath);
            // prepare is synchronous. On any failure here the user is told, and the UI is left
            // unchanged.
            mMediaPlayer.prepare();
            mMediaPlayer.start();

            tvTimer.setText("00:00");
            tvRecordState.setText(R.string.aar_playing);
            tvRecordState.setVisibility(View.VISIBLE);
            imgPlay.setImageResource(R.mipmap.aar_ic_stop);
            // Playback seconds restart at 0, and each timer tick adds one while isPlaying holds.
            playerSecondsElapsed = 0;
            startTimer();

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortShow(R.string.audio_file_error);
        }
    }

    /**
     * Always shows the recorded state and the play icon. Errors from stop or reset, such as
     * calling stop on a player that was never prepared, are logged and ignored.
     */
    private void stopPlaying() {
        tvRecordState.setText(R.string.recordeds);
        imgPlay.setImageResource(R.mipmap.aar_ic_play);

        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            } catch (Exception e) {
                Logger.d("mMediaPlayer Exception =============");
            }
        }

        stopTimer();
    }

    /**
     * False while recording even if the player still plays, and false if the player throws when
     * queried.
     */
    private boolean isPlaying() {
        try {
            return (mMediaPlayer != null && mMediaPlayer.isPlaying()) && !isRecording;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Chunks are pulled but not used; the display is driven only by the timer.
     */
    @Override
    public void onAudioChunkPulled(AudioChunk audioChunk) {

    }


    /**
     * 开始计时器
     */
    private void startTimer() {
        // The previous timer is cancelled first, so only one timer ever ticks. The first tick runs
        // after 1000 ms, then one tick every 1000 ms, so each tick counts a whole second.
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateTimer();
            }
        }, 1000, 1000);
    }

    /**
     * 终止计时器
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 更新计时器信息
     */
    private void updateTimer() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    recorderSecondsElapsed++;
                    tvTimer.setText(Util.formatSeconds(recorderSecondsElapsed));
                    // Starting at 0, ticks at 1 s to 5 s bring the count to 5, and the fifth tick
                    // calls toggleRecording, which stops the take after its 100 ms wait.
                    if (recorderSecondsElapsed == 5) {
                        toggleRecording();
                    }
                } else if (isPlaying()) {
                    playerSecondsElapsed++;
                    tvTimer.setText(Util.formatSeconds(playerSecondsElapsed));
                } else {
                    // When neither recording nor playing, playback has finished, and the display
                    // is reset to the recorded state once; the timer stops with it.
                    if (!isPlaying()) {
                        tvRecordState.setVisibility(View.VISIBLE);
                        tvRecordState.setText(getString(R.string.recordeds));
                        imgPlay.setImageResource(R.mipmap.aar_ic_play);
                        if (tvTimer != null)
                            tvTimer.setText("00:00");
                        stopTimer();
                    }
                }
            }
        });
    }

    /**
     * 检查数据
     */
    private void checkUpload() {
        //防止重复点击：2000毫秒内为重复点击
        if (!SingleListener.singleClick(2000)) {
            return;
        }
        //检测用户是否登录，未登录提示，跳转登录页面
        if (ConfigManager.isLogin()) {
            int hasRecordCount = dictateRecordCount(dictateList);
            // With 10 prompts and 8 files the else branch reports 2 missing.
            if (hasRecordCount == dictateList.size()) {
                showSaveDialog();
            } else {
                ToastUtil.shortShow(getString(R.string.record_no_complete, (dictateList.size() - hasRecordCount)));
            }
        } else {
            ToastUtil.shortShow(R.string.no_login);
            App.getInstance().gotoLogin();
        }
    }

    /**
     * 检查文件个数
     *
     * @return
     */
    public int dictateRecordCount(List<RecordDictateBean.DictateBean> list) {
        int num = 0;

        if (dictateList.size() > 0) {
            for (int i = 0; i < dictateList.size(); i++) {
                RecordDictateBean.DictateBean dictateBean = dictateList.get(i);
                String mFilePath = Constants.RECORD_ROOT_DIR + dictateBean.getFileDir() + File.separator + dictateBean.getFileName() + ".wav";
                if (new File(mFilePath).exists()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 提示保存
     */
    void showSaveDialog() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setTitle(R.string.tips);
        build.setMessage(getString(R.string.all_recorded) + "\n" + getString(R.string.file_size)
                + countDictateFileSize(dictateList));
        build.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                showUploadDialog();
            }
        });

        build.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        uploadDialog = build.create();
        uploadDialog.show();
    }

    /**
     * 计算所有文件大小
     *
     * @return
     */
    public String countDictateFileSize(List<RecordDictateBean.DictateBean> list) {
        long size = 0;
        for (int i = 0; i < list.size(); i++) {
            size += FileUtils.returnFileSize(list.get(i));
        }
        return FileUtils.countFileSize(size);
    }

    /**
     * 显示上传提示框
     */
    private void showUploadDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_upload_tips, null);
        Button btnCancel = view.findViewById(R.id.upload_cancel);
        Button btnOk = view.findViewById(R.id.upload_ok);

        TextView tipstv = view.findViewById(R.id.upload_tips);
        tipstv.setText(getString(R.string.wann_uploaded));
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (productBundle == null) {
                    Logger.d("=========麻痹怎么是空的");
                    App.getInstance().finishOneActivity(DictateActivity.class);
                    finish();
                } else {
                    Intent intentUploadFile = new Intent(RecordActivity.this, UploadFileActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("productBundle", productBundle);
                    intentUploadFile.putExtras(mBundle);
                    startActivity(intentUploadFile);
                    App.getInstance().finishOneActivity(DictateActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_save) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (autoStart && !isRecording) {
            toggleRecording();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        stopRecording();
        stopPlaying();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopRecording();
        stopPlaying();
        if (mMediaPlayer != null) mMediaPlayer.release();
        setResult(RESULT_CANCELED);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    private static class MyHandler extends Handler {
        private WeakReference<RecordActivity> mActivity;

        public MyHandler(RecordActivity activity) {
            mActivity = new WeakReference<RecordActivity>(activity);
        }

        /**
         * Handles only RECORD_END, by re-enabling the buttons; other messages are ignored, and
         * messages for an activity that has been collected are only logged.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordActivity activity = mActivity.get();
            if (activity == null) {
                Logger.d("activity 已经回收了==========");
                return;
            }
            switch (msg.what) {
                case RECORD_END:
                    activity.enAbleWork();
                    break;
                default:
                    break;
            }
        }
    }
}
