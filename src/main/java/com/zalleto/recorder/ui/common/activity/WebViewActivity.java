package com.zalleto.recorder.ui.common.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.base.SimpleActivity;

/**
 * Shows the splash link (extra "linkUrl"). Leaving it by back or the toolbar arrow returns
 * RESULT_OK, which moves the splash on to the main screen.
 */
public class WebViewActivity extends SimpleActivity {

	@BindView(R.id.tool_bar)
	Toolbar toolBar;
	@BindView(R.id.web_view)
	WebView webView;

	@Override
	protected int getLayout() {
		return R.layout.activity_web_view;
	}

	@Override
	protected void initEventAndData() {
		setToolBar(toolBar, getString(R.string.app_name));
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl((String) getIntent().getSerializableExtra("linkUrl"));
	}

	@Override
	public void onBackPressedSupport() {
		setResult(RESULT_OK);
		finish();
	}
}
