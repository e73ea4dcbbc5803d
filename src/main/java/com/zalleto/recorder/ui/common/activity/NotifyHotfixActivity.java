package com.zalleto.recorder.ui.common.activity;

import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalleto.recorder.R;
import com.zalleto.recorder.base.SimpleActivity;
import com.zalleto.recorder.util.restartapp.RestartAPPTool;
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
		// The app's own restart opens the launcher screen first; the process is then killed
		// through SophixManager, so the app comes back in a new process with the patch loaded.
		RestartAPPTool.restartAPP(this);
		SophixManager.getInstance().killProcessSafely();
	}

	/**
	 * Left empty so back press cannot dismiss this screen.
	 */
	@Override
	public void onBackPressed() {
	}
}
