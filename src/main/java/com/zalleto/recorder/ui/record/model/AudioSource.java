/*
 * One input-source setting, MIC, carrying the MediaRecorder audio source constant used to open the
 * recorder.
 */
package com.zalleto.recorder.ui.record.model;

import android.media.MediaRecorder;

/**
 * 录音来源，携带 MediaRecorder.AudioSource 的常量
 */
public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC);

    private int source;

    AudioSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
