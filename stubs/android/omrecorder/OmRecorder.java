// Stand-in for the OmRecorder library (not served by any registry): makes recorders that write
// what a PullTransport pulls into a file.
package omrecorder;

import java.io.File;

public final class OmRecorder {

    private OmRecorder() {
    }

    /**
     * A recorder writing a PCM RIFF/WAVE file (44-byte header) to file.
     */
    public static Recorder wav(PullTransport pullTransport, File file) {
        return new WavRecorder(pullTransport, file);
    }
}
