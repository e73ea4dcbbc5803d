/*
 * Settings screen that shows the server address and the record folder size, plus the app version
 * and an upgrade badge when the language is Chinese. It lets the user pick a server, delete all
 * recordings or open the guide. initEventAndData fills the views through updateUI. Each dialog
 * click handler first closes any open dialog through dismissAllDialog and then shows its own. The
 * two dialog fields are shared state: the show methods build a dialog only when none is showing,
 * and dismissAllDialog nulls them. Choosing a server saves a language code and restarts the app.
 */
package com.zalleto.recorder.ui.common.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.base.SimpleActivity;
import com.zalleto.recorder.util.FileUtils;
import com.zalleto.recorder.util.Util;
import com.zalleto.recorder.util.restartapp.RestartAPPTool;
import com.tencent.bugly.beta.Beta;

import java.io.File;

public class SettingsActivity extends SimpleActivity {

	@BindView(R.id.tool_bar)
	Toolbar toolBar;
	@BindView(R.id.tv_server_address)
	TextView tvServerAddress;
	@BindView(R.id.tv_file_dir_size)
	TextView tvFileDirSize;
	@BindView(R.id.tv_app_version)
	TextView tvAppVersion;
	@BindView(R.id.img_update_flags)
	ImageView imgUpdateFlags;
	@BindView(R.id.layoutCheckUpgrade)
	RelativeLayout layoutCheckUpgrade;
	private AlertDialog deleteAllRecordFileDialog;
	private AlertDialog serverAccessSettingsDialog;
	/**
	 * Index into R.array.server_address chosen in the server dialog, from 0 to 3. It is preset to
	 * the current entry and read by the dialog's OK button.
	 */
	private int serverAccessId;

	@Override
	protected int getLayout() {
		return R.layout.activity_settings;
	}

	@Override
	protected void initEventAndData() {
		setToolBar(toolBar, getString(R.string.settings));
		updateUI();
	}

	@OnClick(R.id.layoutServerAccessSettings)
	void serverAccessSettings() {
		dismissAllDialog();
		showServerAccessSettingsDialog();
	}

	@OnClick(R.id.layoutDeleteDir)
	void deleteDir() {
		dismissAllDialog();
		// Only a folder with content gets the confirmation dialog; an empty or missing one just
		// has its size label refreshed.
		if (FileUtils.getFolderSize(new File(Constants.RECORD_ROOT_DIR)) > 0) {
			showDeleteAllRecordFileDialog();
		} else {
			tvFileDirSize.setText(FileUtils.countFileSize(FileUtils.getFolderSize(new File(Constants.RECORD_ROOT_DIR))));
		}
	}

	@OnClick(R.id.layoutUserGuide)
	void userGuide() {
		Intent intent = new Intent(SettingsActivity.this, UserGuideActivity.class);
		startActivity(intent);
	}

	private void updateUI() {
		// The language code picks the array entry: zh is entry 0, en is 1, de is 2 and any other
		// code is 3, so "fr" shows serverHost[3]. The array therefore needs at least four entries.
		String[] serverHost = getResources().getStringArray(R.array.server_address);
		if (Util.getLanguage().equals("zh")) {
			tvServerAddress.setText(serverHost[0]);
		} else if (Util.getLanguage().equals("en")) {
			tvServerAddress.setText(serverHost[1]);
		} else if (Util.getLanguage().equals("de")) {
			tvServerAddress.setText(serverHost[2]);
		} else {
			tvServerAddress.setText(serverHost[3]);
		}
		// A missing folder shows the literal 0Byte without being measured.
		if (FileUtils.isFolderExist(Constants.RECORD_ROOT_DIR)) {
			tvFileDirSize.setText(FileUtils.countFileSize(FileUtils.getFolderSize(new File(Constants.RECORD_ROOT_DIR))));
		} else {
			tvFileDirSize.setText("0Byte");
		}

		// The version and upgrade row appear only for zh. The badge also needs cached upgrade info
		// with a non-empty versionName.
		if (Util.getLanguage().equals("zh")) {
			layoutCheckUpgrade.setVisibility(View.VISIBLE);
			tvAppVersion.setText(Util.getApkVersionName());
			if (App.getInstance().loadUpgradeInfo() != null
					&& !TextUtils.isEmpty(App.getInstance().loadUpgradeInfo().versionName)) {
				imgUpdateFlags.setVisibility(View.VISIBLE);
			} else {
				imgUpdateFlags.setVisibility(View.GONE);
			}
		} else {
			layoutCheckUpgrade.setVisibility(View.GONE);
		}
	}

	private void showDeleteAllRecordFileDialog() {
		// A new dialog is built only when none exists or the last one is no longer showing, so two
		// quick taps cannot stack two dialogs.
		if (deleteAllRecordFileDialog == null || !deleteAllRecordFileDialog.isShowing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.delete_record_file);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					File dir = new File(Constants.RECORD_ROOT_DIR);
					// The label is refreshed only when deleteFolders reports success; on failure
					// the old size stays on screen.
					if (FileUtils.deleteFolders(dir)) {
						tvFileDirSize.setText(FileUtils.countFileSize(FileUtils.getFolderSize(new File(Constants.RECORD_ROOT_DIR))));
					}
					dialog.dismiss();
				}
			});

			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			deleteAllRecordFileDialog = builder.create();
			deleteAllRecordFileDialog.show();
		}
	}

	private void showServerAccessSettingsDialog() {
		if (serverAccessSettingsDialog == null || !serverAccessSettingsDialog.isShowing()) {

			// Uses the same language-to-index mapping as updateUI, so the dialog opens on the
			// entry that the screen already shows.
			int host;
			if (Util.getLanguage().equals("zh")) {
				host = 0;
			} else if (Util.getLanguage().equals("en")) {
				host = 1;
			} else if (Util.getLanguage().equals("de")) {
				host = 2;
			} else {
				host = 3;
			}
			Logger.i("host" + host);
			// start from the preselected entry so OK without a new choice keeps it
			serverAccessId = host;
			String[] serverHost = getResources().getStringArray(R.array.server_address);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.server_host_address);
			builder.setSingleChoiceItems(serverHost
					, host, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							serverAccessId = which;
						}
					});

			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Reverse of the mapping above. Index 3 saves "other", which matches none of
					// zh, en or de, so it maps back to index 3.
					if(serverAccessId == 0){
						ConfigManager.saveLanguage("zh");
					}else if (serverAccessId == 1) {
						ConfigManager.saveLanguage("en");
					}else if (serverAccessId == 2) {
						ConfigManager.saveLanguage("de");
					}else{
						ConfigManager.saveLanguage("other");
					}
					updateUI();
					dialog.dismiss();
					// The restart runs last, after the label and the dialog have been updated. It
					// gets the application instance as its context, not this activity.
					RestartAPPTool.restartAPP(App.getInstance());
				}
			});

			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			serverAccessSettingsDialog = builder.create();
			serverAccessSettingsDialog.show();
		}
	}

	@OnClick(R.id.layoutCheckUpgrade)
	void checkUpgrade() {
		// The badge is set from the cached upgrade info before Beta.checkUpgrade starts a new
		// check, so it shows the state from before that check.
		if (App.getInstance().loadUpgradeInfo() != null
				&& !TextUtils.isEmpty(App.getInstance().loadUpgradeInfo().versionName)) {
			imgUpdateFlags.setVisibility(View.VISIBLE);
		} else {
			imgUpdateFlags.setVisibility(View.GONE);
		}
		Beta.checkUpgrade();
	}

	/**
	 * Nulling the fields after dismiss makes the next show call build a new dialog instead of
	 * reusing one that was closed.
	 */
	private void dismissAllDialog() {
		if (serverAccessSettingsDialog != null) {
			serverAccessSettingsDialog.dismiss();
			serverAccessSettingsDialog = null;
		}
		if (deleteAllRecordFileDialog != null) {
			deleteAllRecordFileDialog.dismiss();
			deleteAllRecordFileDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closing the dialogs here keeps them from outliving the activity.
		dismissAllDialog();
	}
}
