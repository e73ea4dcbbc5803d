package com.zalleto.recorder.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalleto.recorder.AppTestBase;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.ui.record.activity.DictateActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;
import com.zalleto.recorder.ui.record.activity.RecordActivity;
import com.zalleto.recorder.ui.record.activity.UploadFileActivity;
import com.zalleto.recorder.util.GuideUseUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Runs the record jobs from the app's start (splash, then the product list) as a user does. */
public abstract class RecordTestBase extends AppTestBase {

    /** The last MediaPlayer the app made, seen through its shadow. */
    protected static ShadowMediaPlayer player;

    @Before
    public void watchPlayers() {
        player = null;
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
                player = shadow;
            }
        });
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** Logged in as the demo account with the codes bound (through the app's API client), the product list. */
    protected static ProductActivity openProducts(String... codes) throws Exception {
        return listProducts(codes).get();
    }

    protected static ActivityController<ProductActivity> listProducts(String... codes) throws Exception {
        loginAs("demo@example.com", "demo1234");
        for (String code : codes) {
            App.getAppComponent().retrofitHelper().fetchAddBindRecorderCatalogToConsumer(code).toBlocking().first();
        }
        GuideUseUtil.setFirstUse(ProductActivity.class, false);   // no first-use guide overlay
        ActivityController<ProductActivity> products = launch();
        waitRefreshed(products.get(), R.id.swipe_refresh);
        return products;
    }

    /** Swipes a row to the left with a finger, which reveals its hidden view; the slide settles as
     * the host's clock runs (the host draws no frames, so each step is computed here). */
    protected static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        int y = row.getHeight() / 2;
        int x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dx = 10; dx <= row.getWidth() / 2; dx += 10) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + dx, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x - row.getWidth() / 2, y, 0));
        for (int i = 0; i < 100; i++) {
            idle(16);
            row.computeScroll();
        }
    }

    protected static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list.getAdapter().getItemCount();
    }

    protected static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        idle(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The image resource an image view of the row shows. */
    protected static int icon(View row, int id) {
        ImageView image = row.findViewById(id);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    protected static String dialogText() {
        return screenText(dialog().getWindow().getDecorView());
    }

    /** The active network: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE, or -1 for none. */
    protected static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The host's part of playback: the media info of a recorded file (a minute long, so it plays
     * on while the test taps), by path and by URI. */
    protected static void playable(File wav) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getInstance(), Uri.fromFile(wav)), info);
    }

    /** The app's last MediaPlayer plays the file. */
    protected static void assertPlays(File wav) {
        assertNotNull("no player", player);
        assertTrue(player.getDataSource().equals(DataSource.toDataSource(wav.getPath()))
                || player.getDataSource().equals(DataSource.toDataSource(App.getInstance(), Uri.fromFile(wav))));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    /** Product row -> operations dialog -> "new record" -> guide -> its button: the dictation list. */
    protected static ActivityController<DictateActivity> newRecord(ProductActivity products, int position) throws Exception {
        click(row(products, R.id.rv_product, position).findViewById(R.id.product_item_ll));
        click(dialog().findViewById(R.id.product_list_create));
        click(dialog().findViewById(R.id.btn_readed));
        Intent intent = nextStarted(products);
        assertStarted(DictateActivity.class, intent);
        ActivityController<DictateActivity> dictate = Robolectric.buildActivity(DictateActivity.class, intent).setup();
        waitRefreshed(dictate.get(), R.id.swipe_refresh);
        return dictate;
    }

    /** Opens the recorder that the dictation list started, over the list, as the system does. */
    protected static RecordActivity openRecorder(ActivityController<DictateActivity> dictate) throws Exception {
        Intent intent = nextStarted(dictate.get());
        assertStarted(RecordActivity.class, intent);
        dictate.pause();
        RecordActivity recorder = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        dictate.stop();
        return recorder;
    }

    /** Leaves the recorder by its back arrow: the dictation list comes back. */
    protected static void leaveRecorder(RecordActivity recorder, ActivityController<DictateActivity> dictate) {
        click(recorder.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_back));
        assertTrue(recorder.isFinishing());
        dictate.restart().resume();
        idle(0);
    }

    protected static void clickOk(RecordActivity recorder) {
        click(recorder.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_ok));
    }

    /** Records a short take of the recorder's current dictation: record, 0.1 s, stop. */
    protected static void recordTake(RecordActivity recorder) throws Exception {
        click(recorder, R.id.record);
        Thread.sleep(100);
        click(recorder, R.id.record);
    }

    /** Records every dictation of a new batch, then OK, save, upload: the upload list. */
    protected static UploadFileActivity recordBatch(ProductActivity products, int position) throws Exception {
        ActivityController<DictateActivity> dictate = newRecord(products, position);
        click(row(dictate.get(), R.id.rv_dictate, 0));
        RecordActivity recorder = openRecorder(dictate);
        for (int i = 0; i < rows(dictate.get(), R.id.rv_dictate); i++) {
            if (i > 0) {
                click(recorder, R.id.next);
            }
            recordTake(recorder);
        }
        clickOk(recorder);
        answer(DialogInterface.BUTTON_POSITIVE);
        click(dialog().findViewById(R.id.upload_ok));
        return start(nextStarted(recorder));
    }
}
