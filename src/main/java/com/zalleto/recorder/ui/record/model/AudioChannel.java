/*
 * One recording channel setting, STEREO, carrying its AudioFormat input-channel constant for the
 * recorder.
 */
package com.zalleto.recorder.ui.record.model;

import android.media.AudioFormat;

/**
 * 录音通道，携带 AudioFormat 的通道常量
 */
public enum AudioChannel {
    STEREO(AudioFormat.CHANNEL_IN_STEREO);

    private int channel;

    AudioChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }
}
