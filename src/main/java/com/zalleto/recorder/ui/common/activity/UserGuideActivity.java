/*
 * Shows the user guide, a local HTML asset, in a WebView, picking the page from the device's
 * default locale language. Chinese gets the zh page and every other language, German included,
 * gets the English page. Links stay inside the view, JavaScript is on and long presses are
 * consumed.
 */
package com.zalleto.recorder.ui.common.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.base.SimpleActivity;

import java.util.Locale;

public class UserGuideActivity extends SimpleActivity {

	@BindView(R.id.tool_bar)
	Toolbar toolBar;
	@BindView(R.id.web_view_user_guide)
	WebView webViewUserGuide;

	@Override
	protected int getLayout() {
		return R.layout.activity_user_guide;
	}

	@Override
	protected void initEventAndData() {
		setToolBar(toolBar, getString(R.string.user_guide));
		loadGuideHtml();
	}

	private void loadGuideHtml() {
		webViewUserGuide = findViewById(R.id.web_view_user_guide);
		// Locale.getDefault decides the page, so for example "de" and "fr" both load
		// recorder_guide_en.html.
		switch (Locale.getDefault().getLanguage()) {
			case "zh":
				webViewUserGuide.loadUrl("file:///android_asset/recorder_guide_zh.html");
				break;
			case "en":
				webViewUserGuide.loadUrl("file:///android_asset/recorder_guide_en.html");
				break;
			case "de":
				webViewUserGuide.loadUrl("file:///android_asset/recorder_guide_en.html");
				break;
			default:
				webViewUserGuide.loadUrl("file:///android_asset/recorder_guide_en.html");
				break;
		}
		// A plain WebViewClient keeps navigation inside this WebView instead of handing links to
		// another app.
		webViewUserGuide.setWebViewClient(new WebViewClient());
		WebSettings webSettings = webViewUserGuide.getSettings();
		webSettings.setJavaScriptEnabled(true); //支持JavaScript
		// Returning true consumes the long press, so the WebView's default long-press handling
		// never runs.
		webViewUserGuide.setOnLongClickListener(new View.OnLongClickListener() {//屏蔽长按事件
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
	}
}
