/*
 * Robolectric tests that drive UploadFileActivity for product "DE0001" through the RecordTestBase
 * helpers and check the results on disk. Each test records or writes batches under
 * Constants.RECORD_ROOT_DIR + "13/", picks batches in the rv_dictate list and answers the confirm
 * dialog. It then checks the ZProgressHUD and compares the local folders with
 * ApiServer.uploadDir(). The first test covers a successful upload, the second covers refusals,
 * network warnings and deleting a batch, and the third covers an upload the server rejects.
 */
package com.zalleto.recorder.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.record.activity.ProductActivity;
import com.zalleto.recorder.ui.record.activity.UploadFileActivity;
import com.zalleto.recorder.widget.ZProgressHUD;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class UploadTest extends RecordTestBase {

    /**
     * Returns the batch label of the row at position. The tests use that label as the batch's
     * folder name, as in RECORD_ROOT_DIR + "13/" + label.
     */
    private static String batch(UploadFileActivity upload, int position) {
        return text(row(upload, R.id.rv_dictate, position), R.id.tv_upload_batch);
    }

    /**
     * Joins the selection count with the select button's label, e.g. "1 selected / Select all", so
     * one assertion checks both.
     */
    private static String count(UploadFileActivity upload) {
        return text(upload, R.id.tv_upload_count) + " / " + text(upload, R.id.btn_select);
    }

    /** The upload's progress HUD. */
    private static Dialog hud() {
        // The loop keeps the last ZProgressHUD among the shown dialogs, and the assertion fails
        // the test if there is none.
        Dialog hud = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ZProgressHUD) {
                hud = dialog;
            }
        }
        assertNotNull("no progress HUD", hud);
        return hud;
    }

    @Test
    public void uploadSendsTheChosenBatchAndDeletesItsRecordings() throws Exception {
        ProductActivity products = openProducts("DE0001");
        // The first activity is finished before the second batch is recorded, so the upload screen
        // lists two batches.
        recordBatch(products, 0).finish();
        final UploadFileActivity upload = recordBatch(products, 0);
        assertEquals(2, rows(upload, R.id.rv_dictate));
        String chosen = batch(upload, 0);
        String other = batch(upload, 1);

        // Checking one row shows "Select all". btn_select then selects both rows and switches to
        // "Select none", and pressing it again clears the selection to 0. Row 0 is then checked
        // again, so only the chosen batch is uploaded.
        click(row(upload, R.id.rv_dictate, 0).findViewById(R.id.checkbox_operate_data));
        assertEquals("1 selected / Select all", count(upload));
        click(upload, R.id.btn_select);
        assertEquals("2 selected / Select none", count(upload));
        click(upload, R.id.btn_select);
        assertEquals("0 selected / Select all", count(upload));
        click(row(upload, R.id.rv_dictate, 0).findViewById(R.id.checkbox_operate_data));

        // Local takes live in <root>/13/<batch>/<1301|1302>/13_<id>_<batch>.wav.
        File local = new File(Constants.RECORD_ROOT_DIR + "13/" + chosen);
        String[] names = {"13_1301_" + chosen + ".wav", "13_1302_" + chosen + ".wav"};
        // The take is read before the upload because the local batch folder is deleted once the
        // upload succeeds.
        byte[] take = Files.readAllBytes(new File(local, "1302/" + names[1]).toPath());
        click(upload, R.id.btn_upload);
        assertTrue(dialogText().startsWith("Notice\nAll dictations are recorded.\nBatches: 1\nFile size: "));
        // No Wi-Fi warning appears here, unlike after network(TYPE_MOBILE) in the next test.
        assertFalse(dialogText().contains("Wi-Fi"));
        assertEquals("Start upload", ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText());
        answer(DialogInterface.BUTTON_POSITIVE);
        Dialog hud = hud();

        // On the server the takes of a batch sit directly in 13/<batch>, without the 1301/1302
        // subfolders.
        final File stored = new File(ApiServer.uploadDir(), "13/" + chosen);
        // The list dropping from 2 rows to 1 shows that the upload has finished.
        waitFor(() -> rows(upload, R.id.rv_dictate) == 1);
        String[] got = stored.list();
        // The order of File.list() is unspecified, so the names are sorted before they are
        // compared with names.
        Arrays.sort(got);
        assertArrayEquals(names, got);
        assertArrayEquals(take, Files.readAllBytes(new File(stored, names[1]).toPath()));
        assertFalse(local.exists());
        assertEquals(other, batch(upload, 0));
        assertTrue(screenText(hud.getWindow().getDecorView()).contains("Uploaded"));
        // After reading "Uploaded", the HUD is still showing; it has closed once 1500 ms have
        // passed.
        idle(1500);
        assertFalse(hud.isShowing());
    }

    @Test
    public void uploadRefusesNoneOrMoreThanFiveFollowsTheNetworkAndOffersDeletingABatch() throws Exception {
        ProductActivity products = openProducts("DE0001");
        for (int i = 0; i < 7; i++) {
            File take = new File(Constants.RECORD_ROOT_DIR + "13/batch" + i + "/1301/13_1301_batch" + i + ".wav");
            take.getParentFile().mkdirs();
            // batch6 gets a 100-byte take and the others get 2000 bytes. The assertions below show
            // that opening the screen lists only 6 batches and removes the batch6 folder.
            Files.write(take.toPath(), new byte[i == 6 ? 100 : 2000]);
        }
        click(row(products, R.id.rv_product, 0).findViewById(R.id.product_item_ll));
        click(dialog().findViewById(R.id.product_list_upload));
        UploadFileActivity upload = start(nextStarted(products));
        assertEquals(6, rows(upload, R.id.rv_dictate));
        assertFalse(new File(Constants.RECORD_ROOT_DIR + "13/batch6").exists());

        click(upload, R.id.btn_upload);
        assertEquals("Please select a batch to upload", toast());
        // Select all picks all 6 rows, one more than the 5 allowed per upload.
        click(upload, R.id.btn_select);
        click(upload, R.id.btn_upload);
        assertEquals("Select at most 5 batches per upload", toast());

        // Unchecking one row leaves 5 selected, and the button label goes back to "Select all".
        click(row(upload, R.id.rv_dictate, 0).findViewById(R.id.checkbox_operate_data));
        assertEquals("5 selected / Select all", count(upload));
        network(ConnectivityManager.TYPE_MOBILE);
        click(upload, R.id.btn_upload);
        assertTrue(dialogText().contains("Batches: 5"));
        assertTrue(dialogText().contains("Wi-Fi is not connected; mobile data will be used."));
        assertEquals("Upload anyway", ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText());
        answer(DialogInterface.BUTTON_NEGATIVE);
        // With no network the dialog hides its positive button, so the user cannot start the
        // upload.
        network(-1);
        click(upload, R.id.btn_upload);
        assertTrue(dialogText().contains("No network connection"));
        assertFalse(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        answer(DialogInterface.BUTTON_NEGATIVE);

        String first = batch(upload, 0);
        // A tap on the row itself, not on its checkbox, asks whether to delete the batch. In this
        // dialog the negative button confirms the deletion, which removes both the row and the
        // folder.
        click(row(upload, R.id.rv_dictate, 0));
        assertTrue(dialogText().contains("Delete the recordings of this batch?"));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, rows(upload, R.id.rv_dictate));
        assertFalse(new File(Constants.RECORD_ROOT_DIR + "13/" + first).exists());
    }

    @Test
    public void uploadThatTheServerRefusesEndsInFailureAndKeepsTheRecordings() throws Exception {
        ProductActivity products = openProducts("DE0001");
        UploadFileActivity upload = recordBatch(products, 0);
        String chosen = batch(upload, 0);
        // the binding is deleted meanwhile (on another device)
        App.getAppComponent().retrofitHelper().fetchDelBindRecorderCatalogByCode("DE0001").toBlocking().first();

        click(upload, R.id.btn_select);
        click(upload, R.id.btn_upload);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The failure text names the batch, so the wait ends only when the HUD reports this batch.
        waitFor(() -> screenText(hud().getWindow().getDecorView()).contains("Upload failed " + chosen));
        assertTrue(dialogText().contains("Some batches were not uploaded."));
        assertTrue(new File(Constants.RECORD_ROOT_DIR + "13/" + chosen).exists());
        assertEquals(1, rows(upload, R.id.rv_dictate));
        // File.list() gives null for a directory that does not exist, so nothing was stored under
        // 13.
        assertNull(new File(ApiServer.uploadDir(), "13").list());
    }
}
