// Stand-in for the OmRecorder library (not served by any registry): writes the pulled PCM after a
// 44-byte RIFF/WAVE header, which is filled in once the recording stops.
package omrecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

class WavRecorder implements Recorder {

    private static final int HEADER_SIZE = 44;

    private final PullTransport pullTransport;
    private final File file;
    private Thread thread;

    WavRecorder(PullTransport pullTransport, File file) {
        this.pullTransport = pullTransport;
        this.file = file;
    }

    @Override
    public void startRecording() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    record();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "omrecorder");
        thread.start();
    }

    @Override
    public void stopRecording() {
        pullTransport.stop();
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record() throws IOException {
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            out.write(new byte[HEADER_SIZE]);
            pullTransport.start(out);
        } finally {
            out.close();
            writeHeader();
        }
    }

    private void writeHeader() throws IOException {
        PullableSource source = pullTransport.pullableSource();
        long dataSize = file.length() - HEADER_SIZE;
        int channels = source.channels();
        int sampleRate = source.sampleRate();
        int bits = source.bitsPerSample();
        int blockAlign = channels * bits / 8;

        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, (int) (dataSize + 36));
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);                       // fmt chunk size
        putShort(header, 20, 1);                      // PCM
        putShort(header, 22, channels);
        putInt(header, 24, sampleRate);
        putInt(header, 28, sampleRate * blockAlign);  // byte rate
        putShort(header, 32, blockAlign);
        putShort(header, 34, bits);
        putAscii(header, 36, "data");
        putInt(header, 40, (int) dataSize);

        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            raf.seek(0);
            raf.write(header);
        } finally {
            raf.close();
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
