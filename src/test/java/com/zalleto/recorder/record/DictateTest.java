/*
 * Drives the dictation list screen the way a user reaches it: each test logs in, binds a record
 * code, opens the product list and goes from a product row into the list of dictations, then
 * checks both the screen and the folders under Constants.RECORD_ROOT_DIR. The first test follows
 * one whole batch: sorted rows, opening the recorder from a row or its record button, recording,
 * playing and stopping a take, and the two confirmations that lead to the upload screen. The other
 * two cover a list opened while logged out, which loads once the user logs in, and backing out of
 * a list on mobile data, which removes the batch that opening it created.
 */
package com.zalleto.recorder.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.record.activity.DictateActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;
import com.zalleto.recorder.ui.record.activity.RecordActivity;
import com.zalleto.recorder.ui.record.activity.UploadFileActivity;
import com.zalleto.recorder.ui.record.model.AudioChannel;
import com.zalleto.recorder.ui.record.model.AudioSampleRate;
import com.zalleto.recorder.ui.record.model.AudioSource;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class DictateTest extends RecordTestBase {

    /** The catalog's batch folders on disk, sorted. */
    static String[] batches(String catalogId) {
        // File.list gives null when the catalog folder does not exist yet, so it is mapped to an
        // empty array and a count taken before any batch exists reads 0.
        String[] names = new File(Constants.RECORD_ROOT_DIR + catalogId).list();
        names = names == null ? new String[0] : names;
        // File.list returns names in no set order; sorting lets before-and-after arrays be
        // compared with assertArrayEquals.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void dictationListRecordsPlaysAndUploadsANewBatch() throws Exception {
        // Record code EN0001 binds catalog 12, as the folder and catalog-id checks below show.
        ProductActivity products = openProducts("EN0001");
        ActivityController<DictateActivity> controller = newRecord(products, 0);
        DictateActivity dictate = controller.get();
        // The Wi-Fi notice only appears on mobile data, and @Before set Wi-Fi.
        assertFalse("no Wi-Fi notice on Wi-Fi", dialog().isShowing());

        // en_us: by name, then by id; one new batch with a folder per dictation
        assertEquals(4, rows(dictate, R.id.rv_dictate));
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) {
            names[i] = text(row(dictate, R.id.rv_dictate, i), R.id.tv_dictate_name);
        }
        assertArrayEquals(new String[]{"Play music", "Play music", "stop", "turn up the volume"}, names);
        // Opening the list created exactly one batch folder for catalog 12, with one folder per
        // dictation id.
        String[] batch = batches("12");
        assertEquals(1, batch.length);
        String[] dictations = new File(Constants.RECORD_ROOT_DIR + "12/" + batch[0]).list();
        Arrays.sort(dictations);
        assertArrayEquals(new String[]{"1201", "1202", "1203", "1204"}, dictations);

        // Uploading before any take is refused, and the toast counts the unrecorded dictations.
        click(dictate, R.id.dictate_btn_upload);
        assertEquals("4 dictations are not recorded yet", toast());

        // a row opens the recorder at its position, with all it reads
        click(row(dictate, R.id.rv_dictate, 1));
        // openRecorder pauses the list, builds the recorder from the intent the list started, then
        // stops the list, in the order the system uses.
        RecordActivity recorder = openRecorder(controller);
        Intent intent = recorder.getIntent();
        assertEquals(1, intent.getIntExtra("position", -1));
        // The whole list is passed along so the recorder can step to the previous or next
        // dictation; "position" indexes into it.
        List<?> list = (List<?>) intent.getSerializableExtra("dictateList");
        assertEquals("1202", ((RecordDictateBean.DictateBean) list.get(1)).getRecorderDictateId());
        assertEquals("12", ((RecordProductBean.ProductBean) intent.getSerializableExtra("productBundle")).getRecorderCatalogId());
        assertEquals(AudioSource.MIC, intent.getSerializableExtra("source"));
        assertEquals(AudioChannel.STEREO, intent.getSerializableExtra("channel"));
        assertEquals(AudioSampleRate.HZ_48000, intent.getSerializableExtra("sampleRate"));
        // With autoStart false, the recorder waits for the record button.
        assertFalse(intent.getBooleanExtra("autoStart", true));
        assertTrue(intent.getBooleanExtra("keepDisplayOn", false));
        assertEquals("Play music", text(recorder, R.id.dictate));
        // The list is restarted and resumed here, and that is when the row's state is read again.
        leaveRecorder(recorder, controller);

        // its record button does the same; a recorded row plays
        click(row(dictate, R.id.rv_dictate, 2).findViewById(R.id.btn_record));
        recorder = openRecorder(controller);
        assertEquals(2, recorder.getIntent().getIntExtra("position", -1));
        recordTake(recorder);
        leaveRecorder(recorder, controller);
        View row = row(dictate, R.id.rv_dictate, 2);
        assertTrue(screenText(row).contains("Recorded"));
        // A take's path is root/catalog/batch/dictateId/catalog_dictateId_batch.wav, so row 2 (id
        // 1204) gives 12/batch/1204/12_1204_batch.wav.
        File wav = new File(Constants.RECORD_ROOT_DIR + "12/" + batch[0] + "/1204/12_1204_" + batch[0] + ".wav");
        // Without this media info the shadow player has nothing to load; the 60 s length keeps it
        // playing while the test taps.
        playable(wav);
        click(row.findViewById(R.id.btn_plays));
        assertPlays(wav);
        assertEquals(R.mipmap.aar_ic_pause, icon(row(dictate, R.id.rv_dictate, 2), R.id.btn_plays));
        // a second tap stops it and the row offers play again; a third plays it with a new player
        ShadowMediaPlayer first = player;
        click(row(dictate, R.id.rv_dictate, 2).findViewById(R.id.btn_plays));
        assertEquals(ShadowMediaPlayer.State.IDLE, first.getState());
        assertEquals(R.mipmap.aar_ic_play, icon(row(dictate, R.id.rv_dictate, 2), R.id.btn_plays));
        click(row(dictate, R.id.rv_dictate, 2).findViewById(R.id.btn_plays));
        assertPlays(wav);
        // END shows that the first player was released when the third tap made a new one.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());

        // all recorded: two confirmations lead to the upload list
        click(row(dictate, R.id.rv_dictate, 0));
        recorder = openRecorder(controller);
        recordTake(recorder);
        click(recorder, R.id.next);
        recordTake(recorder);
        click(recorder, R.id.next);
        click(recorder, R.id.next);
        recordTake(recorder);
        leaveRecorder(recorder, controller);
        // a tap stops the clip still playing; a take that the player cannot read then plays
        // nothing and says so
        click(row(dictate, R.id.rv_dictate, 0).findViewById(R.id.btn_plays));
        assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
        // No media info was added for row 0's file, so the shadow player cannot load it and the
        // app shows audio_file_error.
        click(row(dictate, R.id.rv_dictate, 0).findViewById(R.id.btn_plays));
        assertToast(R.string.audio_file_error);
        assertEquals(R.mipmap.aar_ic_play, icon(row(dictate, R.id.rv_dictate, 0), R.id.btn_plays));
        click(dictate, R.id.dictate_btn_upload);
        assertTrue(dialogText().contains("All dictations are recorded."));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dialogText().contains("Upload the recordings now?"));
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent upload = nextStarted(dictate);
        assertStarted(UploadFileActivity.class, upload);
        assertEquals("12", ((RecordProductBean.ProductBean) upload.getSerializableExtra("productBundle")).getRecorderCatalogId());
        // The list closes itself once the upload screen is started.
        assertTrue(dictate.isFinishing());
    }

    @Test
    public void aListOpenedLoggedOutLoadsANewBatchOnceLoggedIn() throws Exception {
        ProductActivity products = openProducts("EN0001");
        // The login is dropped after the product list has loaded, so the dictation list is the
        // first screen to find the user logged out.
        App.getInstance().onAccountsLogout();   // logged out meanwhile
        ActivityController<DictateActivity> controller = newRecord(products, 0);
        // Without a login the list starts the login screen and hides its upload button.
        assertStarted(LoginActivity.class, nextStarted(controller.get()));
        assertEquals(View.GONE, controller.get().findViewById(R.id.dictate_btn_upload).getVisibility());

        loginAs("demo@example.com", "demo1234");
        // Pausing and resuming after the login is what makes the list load.
        controller.pause().resume();
        waitRefreshed(controller.get(), R.id.swipe_refresh);
        assertEquals(4, rows(controller.get(), R.id.rv_dictate));
        assertEquals(1, batches("12").length);
        // Joining a null id into a string gives "null", so this checks the batch was named from a
        // real id.
        assertFalse(batches("12")[0].equals("null"));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.dictate_btn_upload).getVisibility());
    }

    @Test
    public void backFromADictationListAsksThenDeletesItsBatch() throws Exception {
        ProductActivity products = openProducts("EN0001");
        String[] before = batches("12");
        // Mobile data is switched on after the products load, so only the dictation list meets it
        // and shows the notice.
        network(ConnectivityManager.TYPE_MOBILE);
        DictateActivity dictate = newRecord(products, 0).get();
        assertTrue(dialogText().contains(string(R.string.wifi_not_connected)));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog().isShowing());
        // Going on after the notice still creates one more batch folder.
        assertEquals(before.length + 1, batches("12").length);

        dictate.onBackPressed();
        assertTrue(dialogText().contains("Cancel this recording"));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dictate.isFinishing());
        dictate.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(dictate.isFinishing());
        // Confirming the cancel deletes the new batch, leaving the folders exactly as they were
        // before.
        assertArrayEquals(before, batches("12"));
    }
}
