/*
 * Shows the signed-in user's products, lets the user bind a new record code or delete one, opens a
 * product's history, upload or dictation screen, and runs a first-use highlight tour. Refreshes go
 * through onRefreshProductList, which asks the presenter for the list. The presenter answers
 * through the contract callbacks, which refill mList, notify the adapter and call noContent to
 * toggle the empty-state image. Every change to mList is followed by notifyDataSetChanged. Login
 * state is re-read on each onResume, which then either clears the rows or reloads them.
 */
package com.zalleto.recorder.ui.record.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.component.ImageLoader;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.persenter.RecordProductPresenter;
import com.zalleto.recorder.persenter.contract.RecordProductContract;
import com.zalleto.recorder.ui.account.activity.AccountActivity;
import com.zalleto.recorder.ui.account.activity.RegisterActivity;
import com.zalleto.recorder.ui.common.activity.SettingsActivity;
import com.zalleto.recorder.ui.record.adapter.ProductAdapter;
import com.zalleto.recorder.util.GuideUseUtil;
import com.zalleto.recorder.util.InputMethodUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.util.Util;
import com.zalleto.recorder.util.Validation;
import com.zalleto.recorder.widget.CircleImageView;
import com.zalleto.recorder.widget.ClearAbleEditText;
import com.zalleto.recorder.widget.listener.SingleListener;
import com.taobao.sophix.SophixManager;
import com.wx.devkit.core.utils.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.OvalLightShape;
import zhy.com.highlight.shape.RectLightShape;

/**
 * The presenter is injected in initInject and used through mPresenter, and its results come back
 * through the RecordProductContract.View methods below.
 */
public class ProductActivity extends BaseActivity<RecordProductPresenter> implements RecordProductContract.View {

    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.view_user_info)
    AppBarLayout viewUserInfo;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_settingss)
    TextView tvSettings;
    @BindView(R.id.edit_add_record_code)
    ClearAbleEditText editAddRecordCode;
    @BindView(R.id.btn_add_record_code)
    Button btnAddRecordCode;
    @BindView(R.id.img_no_content)
    ImageView imgNoContent;
    /**
     * Cleared and refilled in place rather than reassigned, because this same list object is what
     * was passed to the ProductAdapter; each change is followed by notifyDataSetChanged.
     */
    private List<RecordProductBean.ProductBean> mList = new ArrayList<>();
    private ProductAdapter adapter;

    /**
     * Starts as an empty array so it is never null, and is set in initComponent to four localized
     * labels.
     */
    private String[] operationItems = new String[0];

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product;
    }

    /**
     * initComponent must run before onRefreshProductList, because the list callbacks use the
     * adapter it creates. The login UI is set first so the avatar and visibility are right before
     * any request. The tour runs only while GuideUseUtil still reports first use.
     */
    @Override
    protected void initEventAndData() {
        SophixManager.getInstance().queryAndLoadNewPatch();
        onAccountLoginState();
        initComponent();
        onRefreshProductList();
        if (GuideUseUtil.getFirstUse(ProductActivity.class))
            showNextTipViewOnCreated();
    }

    @Override
    public void onAccountLoginState() {
        boolean isHeadIconEmpty;
        if (ConfigManager.isLogin()) {
            layoutLogin.setVisibility(View.GONE);
            tvSettings.setVisibility(View.VISIBLE);
            isHeadIconEmpty = Strings.isNullOrEmpty(ConfigManager.getAccounts().getAvatarUrl());
            // Sex 0 and 1 choose a fallback image when no avatar URL is set; any other value loads
            // nothing and leaves whatever image the view already shows.
            switch (ConfigManager.getAccounts().getSex()) {
                case 0:
                    if (!isHeadIconEmpty)
                        ImageLoader.load(this, ConfigManager.getAccounts().getAvatarUrl(), imgAvatar);
                    else
                        ImageLoader.load(this, R.mipmap.icon_sex_woman, imgAvatar);
                    break;
                case 1:
                    if (!isHeadIconEmpty)
                        ImageLoader.load(this, ConfigManager.getAccounts().getAvatarUrl(), imgAvatar);
                    else
                        ImageLoader.load(this, R.mipmap.icon_sex_man, imgAvatar);
                    break;
                default:
                    break;
            }
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
            tvSettings.setVisibility(View.GONE);
            ImageLoader.load(this, R.mipmap.icon_default_avatar, imgAvatar);
        }
    }

    private void initComponent() {
        // The upgrade check is started only when Util.getLanguage() returns "zh".
        if (Util.getLanguage().equals("zh"))
            App.getInstance().initUpgrade();
        operationItems = new String[]{getString(R.string.history), getString(R.string.delete_product), getString(R.string.new_record), getString(R.string.file_upload)};
        adapter = new ProductAdapter(mContext, mList);
        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored while a refresh is running, so no dialog opens for a row during
                // a reload.
                if (!swipeRefresh.isRefreshing()) {
                    RecordProductBean.ProductBean item = mList.get(position);
                    showProductOprDialog(item);
                }
            }

            @Override
            public void onItemDelete(int position) {
                RecordProductBean.ProductBean item = mList.get(position);
                showDelDialog(item);
            }
        });
        rvProduct.setAdapter(adapter);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshProductList();
            }
        });
        // mList is still empty at this point, so the empty-state image shows until the first
        // response arrives.
        noContent(mList.size());
    }

    private void showDelDialog(final RecordProductBean.ProductBean item) {
        new AlertDialog.Builder(this).setTitle(R.string.delete).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is not removed here; onDeleteRecordCodeSucceed clears the list and
                // reloads it from the presenter.
                mPresenter.deleteRecordCode(item.getCode());
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Each of the three buttons dismisses the dialog first, then acts on the bean. Target
     * activities get the bean as a Serializable under the "productBundle" key, which they must
     * read back with the same key.
     */
    private void showProductOprDialog(final RecordProductBean.ProductBean bean) {
        View view = getLayoutInflater().inflate(R.layout.dialog_product_operate, null);
        Button create = view.findViewById(R.id.product_list_create);
        Button upload = view.findViewById(R.id.product_list_upload);
        Button history = view.findViewById(R.id.product_list_history);
        final AlertDialog show = new AlertDialog.Builder(this).setView(view).show();
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                // Creating a record goes through the guide dialog first, and DictateActivity opens
                // only from its button.
                showGuidDialog(bean);
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                Intent intentUploadFile = new Intent(ProductActivity.this, UploadFileActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("productBundle", bean);
                intentUploadFile.putExtras(bundle1);
                startActivity(intentUploadFile);
            }
        });

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                if (bean != null) {
                    Intent intentBatch = new Intent(ProductActivity.this, BatchActivity.class);
                    Bundle bundleBatch = new Bundle();
                    bundleBatch.putSerializable("productBundle", bean);
                    intentBatch.putExtras(bundleBatch);
                    startActivity(intentBatch);
                }
            }
        });
    }

    /**
     * Dictation starts only when the button is pressed. Touching outside closes the dialog with no
     * navigation.
     */
    private void showGuidDialog(final RecordProductBean.ProductBean bean) {
        View view = getLayoutInflater().inflate(R.layout.dialog_guide, null);
        WebView wv_dialog = view.findViewById(R.id.wv_dialog);
        Button btn_readed = view.findViewById(R.id.btn_readed);
        btn_readed.setText(getString(R.string.read_user_guide));
        final AlertDialog show = new AlertDialog.Builder(this).setView(view).show();
        loadGuideHtml(wv_dialog);
        btn_readed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                if (bean != null) {
                    Intent intent = new Intent(ProductActivity.this, DictateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productBundle", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        show.setCanceledOnTouchOutside(true);
    }

    private void loadGuideHtml(WebView wv_dialog) {
        // Only "zh" gets the Chinese page; every other language code, "de" included, loads the
        // English asset.
        String localLanguage = Locale.getDefault().getLanguage();
        switch (localLanguage) {
            case "zh":
                wv_dialog.loadUrl("file:///android_asset/recorder_guide_zh.html");
                break;
            case "en":
                wv_dialog.loadUrl("file:///android_asset/recorder_guide_en.html");
                break;
            case "de":
                wv_dialog.loadUrl("file:///android_asset/recorder_guide_en.html");
                break;
            default:
                wv_dialog.loadUrl("file:///android_asset/recorder_guide_en.html");
                break;
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wv_dialog.setWebViewClient(new WebViewClient());
        WebSettings webSettings = wv_dialog.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Returning true consumes the long press, so the WebView's default long-press handling
        // such as text selection does not start.
        wv_dialog.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void onRefreshProductList() {
        // When logged out, the spinner is stopped and the login screen opened. When logged in, the
        // spinner stays on until onGetProductListSucceed or onGetProductListFailed turns it off.
        if (!ConfigManager.isLogin()) {
            layoutLogin.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshing(false);
            App.getInstance().gotoLogin();
        } else {
            layoutLogin.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(true);
            mPresenter.getProductList();
        }
    }

    @Override
    public void onGetProductListSucceed(RecordProductBean productBean) {
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        if (mList.size() > 0) mList.clear();
        // productBean.getList() must not be null, since addAll would throw.
        mList.addAll(productBean.getList());
        adapter.notifyDataSetChanged();
        noContent(mList.size());
    }

    @Override
    public void onGetProductListFailed() {
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        // Failure empties the rows so stale products are not shown, and noContent then shows the
        // empty image.
        mList.clear();
        adapter.notifyDataSetChanged();
        noContent(mList.size());
    }

    @Override
    public void onBindRecordCodeSucceed() {
        // Reloads without turning the spinner on, and clears the input only on success.
        mPresenter.getProductList();
        ToastUtil.shortShow(R.string.bind_succeed);
        editAddRecordCode.setText("");
    }

    @Override
    public void onBindRecordCodeFailed() {
        // Resets only the spinner and the empty image; the typed code stays in the field so the
        // user can correct it.
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        noContent(mList.size());
    }

    @Override
    public void onDeleteRecordCodeSucceed() {
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        // The list is emptied and shown as empty at once, then reloaded. If that reload fails,
        // onGetProductListFailed keeps it empty.
        if (mList.size() > 0) mList.clear();
        adapter.notifyDataSetChanged();
        noContent(mList.size());
        mPresenter.getProductList();
    }

    @Override
    public void onDeleteRecordCodeFailed() {

    }

    /**
     * Verify whether the record code list is empty
     *
     * @param listSize record code list size
     */
    private void noContent(int listSize) {
        // A non-empty list hides the image and the keyboard. An empty list sets the image only
        // while it is hidden, so repeated empty calls, such as two failures in a row, load the
        // resource once. Only "zh" gets the Chinese image.
        if (listSize > 0) {
            imgNoContent.setVisibility(View.GONE);
            InputMethodUtil.hide(editAddRecordCode.getWindowToken());
        } else if (imgNoContent != null && imgNoContent.getVisibility() == View.GONE) {
            String localLanguage = Locale.getDefault().getLanguage();
            switch (localLanguage) {
                case "zh":
                    imgNoContent.setImageResource(R.mipmap.icon_no_content_zh);
                    break;
                default:
                    imgNoContent.setImageResource(R.mipmap.icon_no_content_en);
                    break;
            }
            imgNoContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_settingss)
    void gotoSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @OnClick(R.id.img_avatar)
    void gotoAccount() {
        // Tapping the avatar while logged out does nothing.
        if (ConfigManager.isLogin()) {
            Intent intent = new Intent(this, AccountActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_register)
    void register() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_login)
    void login() {
        App.getInstance().gotoLogin();
    }

    @OnClick(R.id.btn_add_record_code)
    void addRecordCode() {
        // Work happens only when SingleListener.singleClick(2000) returns true. The keyboard is
        // hidden and focus cleared before validation, so any toast is not covered. Empty input and
        // input that Validation.isConSpeCharacters flags each show a toast without calling the
        // presenter. The outcome arrives through onBindRecordCodeSucceed or
        // onBindRecordCodeFailed.
        if (SingleListener.singleClick(2000)) {
            InputMethodUtil.hide(editAddRecordCode.getWindowToken());
            editAddRecordCode.clearFocus();
            String recordCode = editAddRecordCode.getText().toString();
            if (Strings.isNullOrEmpty(recordCode)) {
                ToastUtil.shortShow(R.string.please_input_record_code);
            } else if (Validation.isConSpeCharacters(editAddRecordCode.getText().toString())) {
                ToastUtil.shortShow(getString(R.string.error_characters));
            } else {
                mPresenter.bindRecordCode(recordCode);
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressedSupport() {
        long secondTime = System.currentTimeMillis();
        // Example: a press at 10000 ms gives 10000 - 0 > 2000, so the toast shows and firstTime
        // becomes 10000. A press at 11500 ms gives 1500, so the app exits.
        if (secondTime - firstTime > 2000) {
            ToastUtil.shortShow(R.string.onclick_exit_app);
            firstTime = secondTime;
        } else {
            App.getInstance().exitApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onAccountLoginState();
        // The spinner is reset before deciding, so a refresh cut short by leaving the screen does
        // not keep spinning.
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
        // When logged out, only the rows are cleared and the empty image shown; no request is made.
        if (!ConfigManager.isLogin()) {
            if (mList.size() > 0) {
                mList.clear();
                adapter.notifyDataSetChanged();
                noContent(mList.size());
            }
        } else {
            // An empty list is requested directly. A non-empty one is cleared first, then goes
            // through onRefreshProductList, which checks login again and starts the spinner
            // itself.
            if (mList.size() == 0) {
                swipeRefresh.setRefreshing(true);
                mPresenter.getProductList();
            } else {
                mList.clear();
                adapter.notifyDataSetChanged();
                onRefreshProductList();
            }
        }
    }

    /******************************************* guide method ************************************************************/
    HighLight mHighLight;

    public void showNextTipViewOnCreated() {
        // Highlights are added only in the layout callback, once the target views have positions.
        // autoRemove(false) keeps the overlay until clickKnown removes it, and enableNext lets it
        // step through the input field, the bind button and the settings entry in that order. The
        // click callback calls show again.
        mHighLight = new HighLight(this)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        String localLanguage = Locale.getDefault().getLanguage();
                        switch (localLanguage) {
                            case "zh":
                                mHighLight.addHighLight(R.id.edit_add_record_code, R.layout.guide_obtain_code_zh, new OnBottomPosCallback(45), new RectLightShape())
                                        .addHighLight(R.id.btn_add_record_code, R.layout.guide_bind_code_zh, new OnBottomPosCallback(5), new OvalLightShape())
                                        .addHighLight(R.id.tv_settingss, R.layout.guide_obtain_guide_zh, new OnBottomPosCallback(), new RectLightShape());
                                break;
                            default:
                                mHighLight.addHighLight(R.id.edit_add_record_code, R.layout.guide_obtain_code_en, new HighLight.OnPosCallback() {
                                    @Override
                                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        // Example: rightMargin 300 gives 150. A target rect with
                                        // top 200 and height 60 gives topMargin 200 + 60 + 45 =
                                        // 305, placing the tip 45 px below the field.
                                        marginInfo.rightMargin = rightMargin / 2;
                                        marginInfo.topMargin = rectF.top + rectF.height() + 45;
                                        Log.i("rightMargin", rightMargin + "");
                                        Log.i("topMargin", rectF.top + rectF.height() + 45 + "");
                                    }
                                }, new RectLightShape())
                                        .addHighLight(R.id.btn_add_record_code, R.layout.guide_bind_code_en, new OnBottomPosCallback(5), new OvalLightShape())
                                        .addHighLight(R.id.tv_settingss, R.layout.guide_obtain_guide_en, new OnBottomPosCallback(), new RectLightShape());
                                break;
                        }
                        mHighLight.show();
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHighLight.show();
                    }
                });
    }

    /**
     * The view argument is not used; the call removes the whole overlay.
     */
    private void remove(View view) {
        mHighLight.remove();
    }

    public void clickKnown(View view) {
        // Steps to the next highlight while one is showing in next mode, otherwise removes the
        // overlay. The first-use flag is cleared on every call, so later launches skip the tour.
        if (mHighLight.isShowing() && mHighLight.isNext()) {
            mHighLight.next();
        } else {
            remove(null);
        }
        GuideUseUtil.setFirstUse(ProductActivity.class, false);
    }
}
