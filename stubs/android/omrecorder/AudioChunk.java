// Stand-in for the OmRecorder library (not served by any registry): one block of PCM bytes pulled
// from the source. The app reads nothing from it, so it has no public members.
package omrecorder;

public class AudioChunk {

    final byte[] bytes;
    final int length;

    AudioChunk(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
