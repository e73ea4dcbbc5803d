/*
 * One sample-rate setting, HZ_48000, whose value is passed to the microphone source in hertz.
 */
package com.zalleto.recorder.ui.record.model;

/**
 * 采样率 (Hz)
 */
public enum AudioSampleRate {
    HZ_48000(48000);

    private int sampleRate;

    AudioSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
