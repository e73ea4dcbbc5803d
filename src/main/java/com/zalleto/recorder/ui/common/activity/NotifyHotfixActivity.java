package com.zalleto.recorder.ui.common.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalleto.recorder.R;
import com.zalleto.recorder.base.SimpleActivity;
import com.taobao.sophix.SophixManager;

/**
 * Screen shown when a hotfix needs a restart; back is disabled, so the restart button is the only
 * way out.
 */
public class NotifyHotfixActivity extends SimpleActivity {

	@BindView(R.id.btn_restart)
	Button btnRestart;

	@Override
	protected int getLayout() {
		return R.layout.activity_hotfix_notify;
	}

	@Override
	protected void initEventAndData() {

	}

	@OnClick(R.id.btn_restart)
	public void restartApp() {
		// The process is killed through SophixManager first, then the package restart is
		// requested.
		SophixManager.getInstance().killProcessSafely();
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		manager.restartPackage("com.zalleto.recorder");
	}

	/**
	 * Left empty so back press cannot dismiss this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
