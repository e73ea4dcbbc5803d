/*
 * Displays the user agreement, fetched through AccountAgreementPresenter, in a WebView.
 * initEventAndData and every pull-to-refresh go through startRefreshAgreement, which turns the
 * spinner on before asking the presenter. The result arrives through the contract method
 * showAgreement. It stops the spinner and then either toasts a missing URL or configures the
 * WebView and loads the page. stopRefreshAgreement is also on the contract, so the spinner can be
 * switched off from outside as well.
 */
package com.zalleto.recorder.ui.account.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.model.bean.AgreementBean;
import com.zalleto.recorder.persenter.AccountAgreementPresenter;
import com.zalleto.recorder.persenter.contract.AccountAgreementContract;
import com.zalleto.recorder.util.ToastUtil;

public class AccountAgreementActivity extends BaseActivity<AccountAgreementPresenter>
        implements AccountAgreementContract.View {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.web_view_agreement)
    WebView webViewAgreement;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_agreement;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolBar, getString(R.string.user_agreement));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefreshAgreement();
            }
        });
        startRefreshAgreement();
    }

    @Override
    public void showAgreement(AgreementBean agreementBean) {
        stopRefreshAgreement();
        // A null URL only raises a toast reading "agreementBean: null", and the WebView keeps
        // whatever page it already had.
        if (agreementBean.getUrl() == null) {
            ToastUtil.shortShow("agreementBean: " + agreementBean.getUrl());
        } else {
            webViewAgreement.setOnLongClickListener(new View.OnLongClickListener() {
                // 屏蔽webView长按事件
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as consumed, so the WebView's own
                    // selection or context menu never starts.
                    return true;
                }
            });
            // 允许js自动打开窗口
            webViewAgreement.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // 支持viewport宽度
            webViewAgreement.getSettings().setUseWideViewPort(true);
            // 排版适应屏幕。
            webViewAgreement.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // 不显示缩放工具
            webViewAgreement.getSettings().setDisplayZoomControls(false);
            // 支持js
            webViewAgreement.getSettings().setJavaScriptEnabled(true);
            // These settings are reapplied on every refresh, because showAgreement sets them again
            // before each load.
            webViewAgreement.getSettings().setAllowFileAccess(true);
            webViewAgreement.getSettings().setBuiltInZoomControls(true);
            webViewAgreement.getSettings().setSupportZoom(false);
            webViewAgreement.getSettings().setDomStorageEnabled(true);


            // Returning false lets the WebView follow http: and https: links itself. For any other
            // scheme, such as tel:, it returns true, which cancels the navigation with no other
            // action.
            webViewAgreement.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // http(s)链接在WebView内加载，其他协议不处理
                    return !(url.startsWith("http:") || url
                            .startsWith("https:"));
                }
            });
            //加载网络界面

            webViewAgreement.loadUrl(agreementBean.getUrl());
            webViewAgreement.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
        }
    }

    @Override
    public void stopRefreshAgreement() {
        // Guarded so a call while no refresh is running changes nothing.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void startRefreshAgreement() {
        // The spinner goes on before the request, so the first load and manual refreshes look the
        // same; showAgreement switches it off.
        swipeRefresh.setRefreshing(true);
        mPresenter.getAccountAgreement();
    }


}
