/*
 * Drives the recorder screen opened from a dictation list: stepping previous and next, recording
 * and recording again, playback, the count and state labels, the automatic stop after five
 * seconds, and the OK path to the upload screen. Each take is checked on disk with assertWav,
 * which reads the 44-byte WAV header and returns the size of the audio data so takes can be
 * compared. wav() finds a take's file inside the batch folder of catalog 12, which each test
 * creates by opening one list.
 */
package com.zalleto.recorder.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.ui.record.activity.DictateActivity;
import com.zalleto.recorder.ui.record.activity.RecordActivity;
import com.zalleto.recorder.ui.record.activity.UploadFileActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class RecordTest extends RecordTestBase {

    /** The recording of dictation dictateId in the dictation list's batch. */
    private static File wav(String dictateId) {
        // Each test opens one list, so catalog 12 has a single batch folder, and it is the first
        // entry.
        File batch = new File(Constants.RECORD_ROOT_DIR + "12").listFiles()[0];
        return new File(batch, dictateId + "/12_" + dictateId + "_" + batch.getName() + ".wav");
    }

    /** A whole 16-bit stereo 48 kHz PCM WAV file with sound in it; returns its data size. */
    static long assertWav(File file) throws Exception {
        assertTrue("no file " + file, file.isFile());
        // The canonical header is 44 bytes: format at offset 20 (1 is PCM), channels at 22, sample
        // rate at 24, bits per sample at 34 and data size at 40, all little-endian.
        byte[] header = new byte[44];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.readFully(header);
        }
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(header, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(header, 8, 4, StandardCharsets.US_ASCII));
        assertEquals(1, b.getShort(20));
        assertEquals(2, b.getShort(22));
        assertEquals(48000, b.getInt(24));
        assertEquals(16, b.getShort(34));
        // The data size must equal the file length minus 44, so the header was written after the
        // take ended and nothing follows the samples.
        assertEquals(file.length() - 44, b.getInt(40));
        assertTrue(file.length() > 44);
        return file.length() - 44;
    }

    @Test
    public void recorderRecordsStepsPlaysRecordsAgainAndGoesOnToUpload() throws Exception {
        ActivityController<DictateActivity> dictate = newRecord(openProducts("EN0001"), 0);
        click(row(dictate.get(), R.id.rv_dictate, 1));
        RecordActivity recorder = openRecorder(dictate);
        assertEquals("Play music", text(recorder, R.id.dictate));
        assertEquals("4 dictations, 4 not recorded", text(recorder, R.id.tv_record_count));
        assertEquals("Not recorded", text(recorder, R.id.tv_record_state));
        // Play stays hidden until the dictation has a take.
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.play).getVisibility());

        recordTake(recorder);
        long first = assertWav(wav("1202"));
        assertEquals("Recorded", text(recorder, R.id.tv_record_state));
        assertEquals("4 dictations, 3 not recorded", text(recorder, R.id.tv_record_count));

        playable(wav("1202"));
        click(recorder, R.id.play);
        assertPlays(wav("1202"));
        assertEquals("Playing…", text(recorder, R.id.tv_record_state));
        click(recorder, R.id.play);
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        assertEquals("Recorded", text(recorder, R.id.tv_record_state));

        click(recorder, R.id.previous);
        assertEquals("Play music", text(recorder, R.id.dictate));
        assertEquals("Not recorded", text(recorder, R.id.tv_record_state));
        // Row 0 is the first dictation, so there is no previous one to go to.
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.previous).getVisibility());
        clickOk(recorder);
        assertEquals("3 dictations are not recorded yet", toast());

        // recording again replaces the take
        click(recorder, R.id.next);
        assertEquals("Recorded", text(recorder, R.id.tv_record_state));
        // While a new take is being recorded the dictation counts as unrecorded again, which puts
        // the count back to 4.
        click(recorder, R.id.record);
        assertEquals("4 dictations, 4 not recorded", text(recorder, R.id.tv_record_count));
        // This take lasts about 1 s against 0.1 s for the first, so its data must be larger.
        Thread.sleep(1000);
        click(recorder, R.id.record);
        assertTrue(assertWav(wav("1202")) > first);
        assertEquals("4 dictations, 3 not recorded", text(recorder, R.id.tv_record_count));

        // Trace: previous to row 0 and record, next twice to row 2 and record, next to row 3, the
        // last, where next hides, and record, leaving 0 unrecorded.
        click(recorder, R.id.previous);
        recordTake(recorder);
        click(recorder, R.id.next);
        click(recorder, R.id.next);
        recordTake(recorder);
        click(recorder, R.id.next);
        assertEquals(View.INVISIBLE, recorder.findViewById(R.id.next).getVisibility());
        recordTake(recorder);
        assertEquals("4 dictations, 0 not recorded", text(recorder, R.id.tv_record_count));

        clickOk(recorder);
        assertTrue(dialogText().startsWith("Notice\nAll dictations are recorded.\nFile size: "));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogText().contains("Upload the recordings now?"));
        // The second dialog is confirmed with its own upload_ok button; the recorder and the list
        // under it both close.
        click(dialog().findViewById(R.id.upload_ok));
        Intent upload = nextStarted(recorder);
        assertStarted(UploadFileActivity.class, upload);
        assertEquals("12", ((RecordProductBean.ProductBean) upload.getSerializableExtra("productBundle")).getRecorderCatalogId());
        assertTrue(recorder.isFinishing());
        assertTrue(dictate.get().isFinishing());
    }

    @Test
    public void recorderStopsByItselfAfterFiveSeconds() throws Exception {
        ActivityController<DictateActivity> dictate = newRecord(openProducts("EN0001"), 0);
        click(row(dictate.get(), R.id.rv_dictate, 0));
        final RecordActivity recorder = openRecorder(dictate);

        long started = System.currentTimeMillis();
        click(recorder, R.id.record);
        assertEquals("Recording…", text(recorder, R.id.tv_record_state));
        Thread.sleep(500);
        // After 0.5 s the timer still shows 00:00, since it counts whole seconds.
        idle(0);
        assertEquals("00:00", text(recorder, R.id.timer));
        // Each poll runs the main looper 100 ms forward, so the recorder's timer tasks and its
        // automatic stop can fire.
        waitFor(() -> {
            idle(100);
            return "Recorded".equals(text(recorder, R.id.tv_record_state));
        });
        assertTrue(System.currentTimeMillis() - started >= 5000);
        assertEquals("00:05", text(recorder, R.id.timer));
        // One frame is 2 channels × 2 bytes = 4 bytes, so 3 × 48000 × 4 = 576000 bytes is at least
        // 3 s of audio, a bound that still leaves slack for a 5 s take.
        assertTrue(assertWav(wav("1203")) > 3 * 48000 * 4);
    }
}
