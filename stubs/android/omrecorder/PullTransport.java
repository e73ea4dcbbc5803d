// Stand-in for the OmRecorder library (not served by any registry): pulls PCM chunks from a
// PullableSource, hands each to a listener and writes it out.
package omrecorder;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

public interface PullTransport {

    PullableSource pullableSource();

    /**
     * Pulls on the calling thread until stop() (which may come first), writing each chunk to out.
     */
    void start(OutputStream out) throws IOException;

    void stop();

    interface OnAudioChunkPulledListener {
        /**
         * Called on the recording thread for every chunk, before it is written.
         */
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    class Default implements PullTransport {

        private final PullableSource source;
        private final OnAudioChunkPulledListener listener;
        private volatile boolean stopped;

        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public PullableSource pullableSource() {
            return source;
        }

        @Override
        public void start(OutputStream out) throws IOException {
            AudioRecord audioRecord = source.open();
            try {
                byte[] buffer = new byte[source.bufferSize()];
                long byteRate = (long) source.sampleRate() * source.channels() * source.bitsPerSample() / 8;
                long startTime = System.nanoTime();
                long total = 0;
                while (!stopped) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        throw new IOException("AudioRecord.read failed: " + read);
                    }
                    if (read == 0) {
                        continue;
                    }
                    AudioChunk chunk = new AudioChunk(buffer, read);
                    if (listener != null) {
                        listener.onAudioChunkPulled(chunk);
                    }
                    out.write(chunk.bytes, 0, chunk.length);
                    total += read;
                    // On a device read() blocks until the audio is there. A source that answers at
                    // once is held to the sample rate (in real time, not a host's paused clock), so
                    // the file's length is the time recorded.
                    long ahead = total * 1000 / byteRate - (System.nanoTime() - startTime) / 1000000;
                    if (ahead > 0) {
                        try {
                            Thread.sleep(ahead);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
            } finally {
                audioRecord.stop();
                audioRecord.release();
            }
        }

        @Override
        public void stop() {
            stopped = true;
        }
    }
}
