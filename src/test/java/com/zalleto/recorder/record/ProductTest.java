/*
 * Drives the product list screen: the catalogs bound to the logged-in account, each with a
 * language flag; the login prompt and the empty image; binding a typed record code and the toasts
 * for bad input; removing a binding by swiping a row and confirming; and the operations dialog
 * that opens the dictation list, upload list and batch history. Codes are bound through the app's
 * API client before the screen opens or while it is open, so what the list shows follows the
 * account's state on the server. The two private helpers read a row's name and flag image through
 * RecordTestBase.row, which scrolls the row into view first.
 */
package com.zalleto.recorder.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.ui.account.activity.LoginActivity;
import com.zalleto.recorder.ui.record.activity.BatchActivity;
import com.zalleto.recorder.ui.record.activity.DictateActivity;
import com.zalleto.recorder.ui.record.activity.ProductActivity;
import com.zalleto.recorder.ui.record.activity.UploadFileActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ProductTest extends RecordTestBase {

    private static String name(ProductActivity products, int position) {
        return text(row(products, R.id.rv_product, position), R.id.tv_product_name);
    }

    private static int languageIcon(ProductActivity products, int position) {
        return icon(row(products, R.id.rv_product, position), R.id.tv_language);
    }

    @Test
    public void productListShowsTheBoundCatalogsWithTheirLanguageAndRefreshesOnPull() throws Exception {
        // listProducts returns the controller rather than the activity, so the test can pause and
        // resume the screen.
        ActivityController<ProductActivity> controller = listProducts("ZH0001", "EN0001");
        ProductActivity products = controller.get();

        // ZH0001 was bound first, and it is row 0 here.
        assertEquals(2, rows(products, R.id.rv_product));
        assertEquals("智能台灯", name(products, 0));
        assertEquals(R.mipmap.zh, languageIcon(products, 0));
        assertEquals("Smart speaker", name(products, 1));
        assertEquals(R.mipmap.us, languageIcon(products, 1));
        // When there are rows, both the empty image and the login prompt stay hidden.
        assertEquals(View.GONE, products.findViewById(R.id.img_no_content).getVisibility());
        assertEquals(View.GONE, products.findViewById(R.id.layout_login).getVisibility());

        // back on the screen the list reloads; no row stands for the emptied list meanwhile
        controller.pause().resume();
        RecyclerView list = products.findViewById(R.id.rv_product);
        assertNull(list.findViewHolderForAdapterPosition(0));
        waitRefreshed(products, R.id.swipe_refresh);
        assertEquals("Smart speaker", name(products, 1));

        // bound elsewhere meanwhile: a pull shows it
        App.getAppComponent().retrofitHelper().fetchAddBindRecorderCatalogToConsumer("DE0001").toBlocking().first();
        pull(products, R.id.swipe_refresh);
        assertEquals(3, rows(products, R.id.rv_product));
        assertEquals("Rauchmelder", name(products, 2));
    }

    @Test
    public void loggedOutProductListAsksToLogInAndAnEmptyOneShowsTheImage() throws Exception {
        // launch() opens the list without logging in, so the login prompt shows and the login
        // screen is started.
        ActivityController<ProductActivity> controller = launch();
        ProductActivity products = controller.get();
        assertEquals(View.VISIBLE, products.findViewById(R.id.layout_login).getVisibility());
        assertStarted(LoginActivity.class, nextStarted(products));

        // the login screen logs in and closes; the list comes back with nothing bound
        controller.pause();
        loginAs("demo@example.com", "demo1234");
        controller.resume();
        waitRefreshed(products, R.id.swipe_refresh);
        assertEquals(0, rows(products, R.id.rv_product));
        assertEquals(View.GONE, products.findViewById(R.id.layout_login).getVisibility());
        ImageView empty = products.findViewById(R.id.img_no_content);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The account has no bindings, so the English empty image fills the screen.
        assertEquals(R.mipmap.icon_no_content_en, shadowOf(empty.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bindRecordCodeRefusesBadInputAndBindsAGoodCode() throws Exception {
        final ProductActivity products = openProducts("ZH0001");
        final EditText input = products.findViewById(R.id.edit_add_record_code);

        // The cases run in order: empty input, a special character, a code the server does not
        // know, a code already bound, then a good one. The last three wait because their answers
        // come from the server.
        click(products, R.id.btn_add_record_code);
        assertEquals("Please enter a record code", toast());
        input.setText("EN#001");
        click(products, R.id.btn_add_record_code);
        assertEquals("Special characters are not allowed", toast());
        input.setText("XX0000");
        click(products, R.id.btn_add_record_code);
        waitFor(() -> "No matching data".equals(toast()));
        input.setText("ZH0001");
        click(products, R.id.btn_add_record_code);
        waitFor(() -> "This record code is already bound".equals(toast()));
        // A refused code stays in the field, while a bound one clears it (see below).
        assertEquals("ZH0001", input.getText().toString());

        input.setText("EN0001");
        click(products, R.id.btn_add_record_code);
        waitFor(() -> rows(products, R.id.rv_product) == 2);
        assertEquals("Smart speaker", name(products, 1));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void deleteBindingBySwipingTheRowAndConfirming() throws Exception {
        final ProductActivity products = openProducts("ZH0001", "EN0001");

        // The swipe uncovers the delete button that sits under the row.
        swipeLeft(row(products, R.id.rv_product, 0));
        click(row(products, R.id.rv_product, 0).findViewById(R.id.product_delete));
        assertTrue(dialogText().contains("Delete"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // The row only goes away after the server confirms the deletion, hence the wait.
        waitFor(() -> rows(products, R.id.rv_product) == 1);
        assertEquals("Smart speaker", name(products, 0));
    }

    @Test
    public void productOperationsOpenTheGuideThenDictationsAndUploadAndHistory() throws Exception {
        ProductActivity products = openProducts("EN0001");

        click(row(products, R.id.rv_product, 0).findViewById(R.id.product_item_ll));
        // Choosing "create" first shows the guide in a WebView, loaded from the English asset; its
        // button closes the dialog and starts the dictation list.
        click(dialog().findViewById(R.id.product_list_create));
        WebView guide = dialog().findViewById(R.id.wv_dialog);
        assertEquals("file:///android_asset/recorder_guide_en.html", shadowOf(guide).getLastLoadedUrl());
        click(dialog().findViewById(R.id.btn_readed));
        assertFalse(dialog().isShowing());
        assertOpensWithProduct(DictateActivity.class, nextStarted(products));

        click(row(products, R.id.rv_product, 0).findViewById(R.id.product_item_ll));
        click(dialog().findViewById(R.id.product_list_upload));
        assertOpensWithProduct(UploadFileActivity.class, nextStarted(products));

        click(row(products, R.id.rv_product, 0).findViewById(R.id.product_item_ll));
        click(dialog().findViewById(R.id.product_list_history));
        assertOpensWithProduct(BatchActivity.class, nextStarted(products));
    }

    /**
     * All three operations pass the same product bean, carrying catalog 12.
     */
    private static void assertOpensWithProduct(Class<?> screen, Intent intent) {
        assertStarted(screen, intent);
        assertEquals("12", ((RecordProductBean.ProductBean) intent.getSerializableExtra("productBundle")).getRecorderCatalogId());
    }
}
