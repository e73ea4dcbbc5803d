/*
 * Tests batch history for a product. It covers recording and uploading batches, listing them
 * newest first, opening a batch's details, finishing a half-uploaded batch from those details, and
 * closing details for an unknown batch. uploadAll selects and uploads everything on the upload
 * screen. history goes from a product row, through its dialog, to the loaded batch list. Recording
 * relies on RecordTestBase helpers, and uploads land in the local ApiServer's folder by catalog
 * and batch.
 */
package com.zalleto.recorder.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.server.ApiServer;
import com.zalleto.recorder.ui.record.activity.BatchActivity;
import com.zalleto.recorder.ui.record.activity.BatchDetailsActivity;
import com.zalleto.recorder.ui.record.activity.DictateActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;
import com.zalleto.recorder.ui.record.activity.RecordActivity;
import com.zalleto.recorder.ui.record.activity.UploadFileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BatchTest extends RecordTestBase {

    /** Selects all batches of the upload list and uploads them over Wi-Fi. */
    private static void uploadAll(final UploadFileActivity upload) throws Exception {
        click(upload, R.id.btn_select);
        click(upload, R.id.btn_upload);
        answer(DialogInterface.BUTTON_POSITIVE);
        // An empty list is the sign that every selected batch went up; the screen is then finished
        // so the next recording starts a new one.
        waitFor(() -> rows(upload, R.id.rv_dictate) == 0);
        upload.finish();
    }

    /** Product row -> operations dialog -> "history": the batch list, loaded. */
    private static BatchActivity history(ProductActivity products) throws Exception {
        click(row(products, R.id.rv_product, 0).findViewById(R.id.product_item_ll));
        click(dialog().findViewById(R.id.product_list_history));
        BatchActivity batches = start(nextStarted(products));
        waitRefreshed(batches, R.id.swipe_refresh);
        return batches;
    }

    @Test
    public void batchHistoryListsTheBatchesNewestFirstAndOpensOne() throws Exception {
        ProductActivity products = openProducts("DE0001");
        UploadFileActivity upload = recordBatch(products, 0);
        // The first batch's code is read before upload, because its row is gone afterwards.
        String older = text(row(upload, R.id.rv_dictate, 0), R.id.tv_upload_batch);
        uploadAll(upload);
        Thread.sleep(1000);   // the server's batch times are told apart by the second
        uploadAll(recordBatch(products, 0));

        BatchActivity batches = history(products);
        assertEquals(2, rows(batches, R.id.rv_batch));
        // Row 1 holds the older batch, so row 0 is the newer one: the list runs newest first.
        assertEquals(older, text(row(batches, R.id.rv_batch, 1), R.id.tv_batch_code));
        String time = text(row(batches, R.id.rv_batch, 0), R.id.tv_batch_time);
        // The time must read as yyyy-MM-dd HH:mm:ss. The time string is passed as the assertion
        // message so a failure shows it.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        click(row(batches, R.id.rv_batch, 1));
        Intent details = nextStarted(batches);
        assertStarted(BatchDetailsActivity.class, details);
        // The details intent carries the batch and its product as serializable extras; the product
        // is catalog 13, opened for DE0001.
        assertEquals(older, ((RecordBatchBean.BatchBean) details.getSerializableExtra("batchBundle")).getBatchCode());
        assertEquals("13", ((RecordProductBean.ProductBean) details.getSerializableExtra("productBundle")).getRecorderCatalogId());
    }

    @Test
    public void batchDetailsRecordTheRestInTheSameBatch() throws Exception {
        ProductActivity products = openProducts("DE0001");
        // one of the batch's two dictations reached the server
        RequestBody take = RequestBody.create(MediaType.parse("audio/*"), new byte[2000]);
        // Uploading 13_1302_halfway.wav directly puts one dictation of a batch named halfway on
        // the server without recording it. The call blocks until the reply arrives.
        App.getAppComponent().retrofitHelper().fetchRecordFileUpload(
                MultipartBody.Part.createFormData("fileUp", "13_1302_halfway.wav", take)).toBlocking().first();

        BatchActivity batches = history(products);
        click(row(batches, R.id.rv_batch, 0));
        // A controller, not start, is kept so the screen can later be paused, stopped and
        // restarted.
        final ActivityController<BatchDetailsActivity> controller =
                Robolectric.buildActivity(BatchDetailsActivity.class, nextStarted(batches)).setup();
        final BatchDetailsActivity details = controller.get();
        final TextView tips = details.findViewById(R.id.tv_no_upload_tips);
        final RecyclerView uploaded = details.findViewById(R.id.rv_uploaded_dictate);
        // The tips text and the uploaded list's adapter load separately; waiting for only one
        // could read the other too early.
        waitFor(() -> tips.getText().length() > 0 && uploaded.getAdapter() != null);
        assertEquals("1 dictations of this batch still need recording", tips.getText().toString());
        assertEquals(1, rows(details, R.id.rv_uploaded_dictate));
        assertTrue(screenText(row(details, R.id.rv_uploaded_dictate, 0)).contains("Test starten"));

        click(details, R.id.tv_record);
        Intent intent = nextStarted(details);
        assertStarted(DictateActivity.class, intent);
        assertEquals("halfway", ((RecordBatchBean.BatchBean) intent.getSerializableExtra("batchBundle")).getBatchCode());
        // Details is paused and stopped as if covered by the dictation screen, so its later
        // restart goes through the refresh path.
        controller.pause().stop();
        ActivityController<DictateActivity> dictate = Robolectric.buildActivity(DictateActivity.class, intent).setup();
        assertEquals(1, rows(dictate.get(), R.id.rv_dictate));
        assertTrue(screenText(row(dictate.get(), R.id.rv_dictate, 0)).contains("Alarm aus"));
        // Opening the dictation screen has already created the folder for dictation 1301 of batch
        // halfway under catalog 13.
        assertTrue(new File(Constants.RECORD_ROOT_DIR + "13/halfway/1301").isDirectory());

        // recorded and uploaded, the batch is complete
        click(row(dictate.get(), R.id.rv_dictate, 0));
        RecordActivity recorder = openRecorder(dictate);
        recordTake(recorder);
        clickOk(recorder);
        answer(DialogInterface.BUTTON_POSITIVE);
        click(dialog().findViewById(R.id.upload_ok));
        uploadAll((UploadFileActivity) start(nextStarted(recorder)));
        // The server stores the upload under catalog/batch, named catalog_dictation_batch.
        assertTrue(new File(ApiServer.uploadDir(), "13/halfway/13_1301_halfway.wav").isFile());

        // The tips are cleared so the wait below can pass only once the restart has reloaded them.
        tips.setText("");
        controller.restart().resume();
        waitFor(() -> tips.getText().length() > 0 && rows(details, R.id.rv_uploaded_dictate) == 2);
        assertEquals("All dictations are recorded.", tips.getText().toString());
        // With nothing left to record, the record button is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tv_record).getVisibility());
    }

    @Test
    public void batchDetailsOfAnUnknownBatchClose() throws Exception {
        ProductActivity products = openProducts("DE0001");
        click(row(products, R.id.rv_product, 0).findViewById(R.id.product_item_ll));
        click(dialog().findViewById(R.id.product_list_history));
        // The intent copies the extras of the real history intent, keeping its product, then
        // replaces the batch with one the server does not know.
        Intent intent = new Intent(App.getInstance(), BatchDetailsActivity.class);
        intent.putExtras(nextStarted(products));
        RecordBatchBean.BatchBean unknown = new RecordBatchBean.BatchBean();
        unknown.setBatchCode("nosuchbatch");
        intent.putExtra("batchBundle", unknown);

        final BatchDetailsActivity details = start(intent);
        // Details closes by itself and reports the missing batch in a toast.
        waitFor(() -> details.isFinishing());
        assertEquals("This batch does not exist", toast());
    }
}
