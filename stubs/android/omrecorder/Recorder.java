// Stand-in for the OmRecorder library (not served by any registry): a recording, started and
// stopped once.
package omrecorder;

public interface Recorder {

    /**
     * Starts pulling audio on a background thread.
     */
    void startRecording();

    /**
     * Stops and waits until the file is complete.
     */
    void stopRecording();
}
