// Stand-in for the OmRecorder library (not served by any registry): the microphone source, an
// android.media.AudioRecord giving 16-bit PCM.
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class PullableSource {

    private final int audioSource;
    private final int channelMask;
    private final int sampleRate;
    private int bufferSize;

    /**
     * @param audioSource a MediaRecorder.AudioSource constant, e.g. MIC
     * @param channelMask an AudioFormat.CHANNEL_IN_* constant, e.g. CHANNEL_IN_STEREO
     * @param sampleRate  in Hz, e.g. 48000
     */
    public PullableSource(int audioSource, int channelMask, int sampleRate) {
        this.audioSource = audioSource;
        this.channelMask = channelMask;
        this.sampleRate = sampleRate;
    }

    /**
     * Opens and starts the AudioRecord; the caller stops and releases it.
     */
    AudioRecord open() {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate, channelMask,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        return audioRecord;
    }

    int bufferSize() {
        return bufferSize;
    }

    int channels() {
        return Integer.bitCount(channelMask);
    }

    int sampleRate() {
        return sampleRate;
    }

    int bitsPerSample() {
        return 16;
    }
}
