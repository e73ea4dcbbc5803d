/*
 * Collects the settings for a recording screen through chained setters, then record() packs them
 * into an Intent and starts RecordActivity for a result. Start with with(activity), call any
 * setters in any order, and finish with record(). Any setting left unset goes out with its
 * default: 0 for position, color and requestCode, false for the booleans, and null for the enums,
 * the list and the product.
 */
package com.zalleto.recorder.ui.record.config;

import android.app.Activity;
import android.content.Intent;

import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.ui.record.activity.RecordActivity;
import com.zalleto.recorder.ui.record.model.AudioChannel;
import com.zalleto.recorder.ui.record.model.AudioSampleRate;
import com.zalleto.recorder.ui.record.model.AudioSource;

import java.io.Serializable;
import java.util.List;

/**
 * 录音界面构建器：收集参数后由 record() 打开 RecordActivity
 */
public class AndroidAudioRecorder {

    private Activity activity;
    private int position;
    private List<RecordDictateBean.DictateBean> dictateList;
    private int color;
    private int requestCode;
    private AudioSource source;
    private AudioChannel channel;
    private AudioSampleRate sampleRate;
    private boolean autoStart;
    private boolean keepDisplayOn;
    private RecordProductBean.ProductBean productBean;

    /**
     * Private, so instances come only from with().
     */
    private AndroidAudioRecorder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity is both the Intent's context and the one whose onActivityResult receives the
     * result under requestCode.
     */
    public static AndroidAudioRecorder with(Activity activity) {
        return new AndroidAudioRecorder(activity);
    }

    public AndroidAudioRecorder setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * The list goes into the intent as Serializable, so it must be a serializable list (an
     * ArrayList at the callers).
     */
    public AndroidAudioRecorder setDictateList(List<RecordDictateBean.DictateBean> dictateList) {
        this.dictateList = dictateList;
        return this;
    }

    public AndroidAudioRecorder setColor(int color) {
        this.color = color;
        return this;
    }

    public AndroidAudioRecorder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AndroidAudioRecorder setSource(AudioSource source) {
        this.source = source;
        return this;
    }

    public AndroidAudioRecorder setChannel(AudioChannel channel) {
        this.channel = channel;
        return this;
    }

    public AndroidAudioRecorder setSampleRate(AudioSampleRate sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public AndroidAudioRecorder setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public AndroidAudioRecorder setKeepDisplayOn(boolean keepDisplayOn) {
        this.keepDisplayOn = keepDisplayOn;
        return this;
    }

    public AndroidAudioRecorder setProductBean(RecordProductBean.ProductBean productBean) {
        this.productBean = productBean;
        return this;
    }

    /**
     * 打开录音界面，RecordActivity.getDictateBundle 按这些键读取
     */
    public void record() {
        Intent intent = new Intent(activity, RecordActivity.class);
        intent.putExtra("position", position);
        // The cast makes putExtra store the list as Serializable; a list that is not serializable
        // would fail when the extras are written.
        intent.putExtra("dictateList", (Serializable) dictateList);
        // Each enum goes in as a Serializable extra, so RecordActivity must read it back under the
        // same key.
        intent.putExtra("source", source);
        intent.putExtra("channel", channel);
        intent.putExtra("sampleRate", sampleRate);
        intent.putExtra("color", color);
        intent.putExtra("autoStart", autoStart);
        intent.putExtra("keepDisplayOn", keepDisplayOn);
        // The key is "productBundle", not the field name; the reading side must use this exact
        // key.
        intent.putExtra("productBundle", productBean);
        // Nothing here checks the settings, so a null source, channel or sample rate reaches
        // RecordActivity as it is.
        activity.startActivityForResult(intent, requestCode);
    }
}
