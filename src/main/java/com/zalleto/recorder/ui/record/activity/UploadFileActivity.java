/*
 * Lists the recording batch folders of one product catalog, lets the user check batches, and
 * uploads one to five of them through the presenter. seachRecordBatchFile rebuilds the shared
 * uploadListBeen list from disk and deletes batch folders under 1024 bytes. The adapter renders
 * that list, and row check changes come back as EventBus events that adjust the sum counter.
 * Uploading first asks for confirmation based on the network type, then hands each checked batch
 * to the presenter. It tracks expected, succeeded and failed file counts to decide when the
 * progress HUD closes, and each success deletes that file's folder and prunes emptied parents.
 */
package com.zalleto.recorder.ui.record.activity;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.model.bean.RecordUploadResultBean;
import com.zalleto.recorder.model.bean.UploadBatchListBean;
import com.zalleto.recorder.persenter.RecordUploadFilePresenter;
import com.zalleto.recorder.persenter.contract.RecordUploadFileContract;
import com.zalleto.recorder.ui.record.adapter.UploadAdapter;
import com.zalleto.recorder.util.FileUtils;
import com.zalleto.recorder.util.SystemUtil;
import com.zalleto.recorder.util.ToastUtil;
import com.zalleto.recorder.widget.ZProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadFileActivity extends BaseActivity<RecordUploadFilePresenter> implements RecordUploadFileContract.View{

    @BindView(R.id.rv_dictate)
    RecyclerView rvDictate;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.tv_upload_count)
    TextView tvUploadCount;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    private UploadAdapter uploadAdapter;
    /**
     * Backing list shared with UploadAdapter; it is cleared and refilled in place, so the
     * adapter's reference stays valid and only needs notifyDataSetChanged.
     */
    private List<UploadBatchListBean> uploadListBeen = new ArrayList<>();
    /**
     * Number of checked batches, kept in step by btnSelect, the check events and updateUI;
     * uploadList accepts only values from 1 to 5.
     */
    private int sum = 0;
    private AlertDialog alertDialog;
    /**
     * Product read from the intent extras; its catalog id names the folder that every scan lists.
     */
    private RecordProductBean.ProductBean productBundle;
    private ZProgressHUD zProgressHUD;
    /**
     * Files expected in the current upload run, summed per batch in startUploadRecordFiles and
     * compared with the success and failure counts to decide when the HUD closes.
     */
    private int uploadFileCount = 0;
    private int uploadFileSuccessCount = 0;
    private int uploadFileFailCount = 0;
    private AlertDialog uploadDialog;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_file;
    }

    @Override
    protected void initEventAndData() {

        // Order matters: the product must be read before initView, whose first scan uses its
        // catalog id, and the adapter must exist before the refresh listener can fire.
        getProductBundle();
        initView();
        initListener();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing here empties the visible list while the rescan runs;
                // seachRecordBatchFile clears it again itself.
                uploadListBeen.clear();
                uploadAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(true);
                seachRecordBatchFile();
            }
        });
    }

    private void getProductBundle() {
        // Needs extras carrying a serializable product under "productBundle"; getExtras() returns
        // null when the intent has no extras at all.
        productBundle = (RecordProductBean.ProductBean) getIntent().getExtras().getSerializable("productBundle");
    }

    private void initView() {

        toolBar.setTitle(getString(R.string.upload_list));

        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Resets the count text and select button before the adapter exists; updateUI touches only
        // those two views, not the adapter.
        updateUI();
        uploadAdapter = new UploadAdapter(this, uploadListBeen);
        rvDictate.setAdapter(uploadAdapter);
        rvDictate.setLayoutManager(new LinearLayoutManager(this));

        uploadAdapter.setOnItemClickListener(new UploadAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // The positive button is labelled cancel and the negative one delete, so deletion
                // runs from the negative slot.
                new AlertDialog.Builder(UploadFileActivity.this)
                        .setTitle(getString(R.string.tips))
                        .setMessage(getString(R.string.delete_batchs_files))
                        .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // position is the row clicked before the dialog opened; the folder
                                // removed is root/catalog id/batch, and the rescan rebuilds the
                                // list without it.
                                UploadBatchListBean listBean = uploadListBeen.get(position);
                                File file = new File(Constants.RECORD_ROOT_DIR + "/" + listBean.getRecorderCatalogId() + "/" + listBean.getBatch());
                                FileUtils.deleteFolders(file);
                                seachRecordBatchFile();
                                uploadAdapter.notifyDataSetChanged();
                            }
                        })
                        .create()
                        .show();

            }
        });

        seachRecordBatchFile();
    }

    /**
     * 扫描批次录音文件，取出大于1K的批次进行上传
     */
    private void seachRecordBatchFile() {

        // The list is rebuilt from scratch on each call, so repeated scans never duplicate rows.
        uploadListBeen.clear();

        // The catalog folder is RECORD_ROOT_DIR followed directly by the catalog id, with no
        // separator inserted.
        String path = Constants.RECORD_ROOT_DIR + productBundle.getRecorderCatalogId();
        File file = new File(path);

        // Every scan drops all checks, so sum returns to zero and the button returns to
        // select-all.
        updateUI();

        // listFiles returns null when the folder does not exist or cannot be read, which takes the
        // empty branch below.
        File[] files = file.listFiles();
        //判断是否为空
        if (files != null && files.length > 0) {

            for (File f : files) {
                // Only folders become batches; plain files in the catalog folder are skipped.
                if (f.isDirectory()) {
                    // Batches under 1024 bytes are deleted from disk instead of listed; for
                    // example, a 600-byte folder is removed and a 2048-byte one becomes a row.
                    if (FileUtils.getFolderSize(f) < 1024L) {
                        FileUtils.deleteFolders(f);
                    } else {
                        UploadBatchListBean uploadBatchListBean = new UploadBatchListBean();
                        //只取文件夹的名字，所以自定义类
                        uploadBatchListBean.setBatch(f.getName());
                        uploadBatchListBean.setRecorderCatalogId(productBundle.getRecorderCatalogId());

                        uploadListBeen.add(uploadBatchListBean);
                        uploadAdapter.notifyDataSetChanged();
                    }
                }
            }

            // If the folder has entries but none of them qualify, this branch still runs, so the
            // list ends up empty without the no-data toast.
            stopSwipeRefresh();
        } else {
            stopSwipeRefresh();
            ToastUtil.showToast(UploadFileActivity.this, getString(R.string.no_upload_data));
        }
    }

    private void stopSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        uploadAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_select)
    public void btnSelect() {

        // An empty list has nothing to toggle.
        if (uploadListBeen.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.no_recordings));
            return;
        }

        // The button's current label is the toggle state: select-all checks every row, and any
        // other label unchecks them all.
        String s = btnSelect.getText().toString();
        if (s.equals(getString(R.string.select_all))) {
            btnSelect.setText(getString(R.string.select_no));
            for (int i = 0; i < uploadListBeen.size(); i++) {
                uploadListBeen.get(i).setCheck(true);
            }

            // sum is set directly rather than counted, because every row is now checked.
            sum = uploadListBeen.size();
        } else {
            for (int i = 0; i < uploadListBeen.size(); i++) {
                uploadListBeen.get(i).setCheck(false);
                btnSelect.setText(getString(R.string.select_all));
            }

            this.sum = 0;
        }

        tvUploadCount.setText(getString(R.string.upload_count, sum));
        uploadAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.btn_upload)
    void uploadList() {

        // Only 1 to 5 checked batches are accepted; for example, 6 checked shows the limit toast
        // and starts nothing.
        if (sum == 0) {
            ToastUtil.showToast(this, getString(R.string.upload_select_upload_batch));
            return;
        }
        if(sum>5){
            ToastUtil.showToast(this, getString(R.string.upload_batchs_total));
            return;
        }

        // Checked rows are gathered from the beans' own check flags, in list order, not from sum.
        List<UploadBatchListBean> listBeanList = new ArrayList<>();
        for (int i = 0; i < uploadListBeen.size(); i++) {
            if (uploadListBeen.get(i).isCheck()) {
                listBeanList.add(uploadListBeen.get(i));
            }
        }
        showStartUploadDiaLog(listBeanList);
    }

    private void showStartUploadDiaLog(final List<UploadBatchListBean> listBeanList) {

        // Closes any dialog still open, so only one confirmation shows at a time.
        dissDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.tips));

        // Wi-Fi is tested first, so a device reporting both gets the plain message. With neither
        // connection, only a cancel button is offered and no upload can start.
        if (SystemUtil.isWifiConnected(this)) {
            builder.setMessage(getString(R.string.all_recorded) + "\n"
                    + getString(R.string.file_count, listBeanList.size()) + "\n"
                    + getString(R.string.file_size) + countDictateFileSize(listBeanList));

            builder.setPositiveButton(getString(R.string.upload_start), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startUploadRecordFiles(listBeanList);
                    dialog.dismiss();
                }
            });


            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        } else if (SystemUtil.isMobileConnected(this)) {
            builder.setMessage(getString(R.string.all_recorded) + "\n"
                    + getString(R.string.file_count, listBeanList.size()) + "\n"
                    + getString(R.string.file_size) + countDictateFileSize(listBeanList) + "\n"
                    + getString(R.string.wifi_not_connected));

            builder.setPositiveButton(getString(R.string.upload_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startUploadRecordFiles(listBeanList);
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        } else {

            builder.setMessage(getString(R.string.unknown_network) + "," + getString(R.string.check_network_settings));

            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Counters are reset per run, so results are compared only against this run's expected total.
     */
    private void startUploadRecordFiles(List<UploadBatchListBean> listBeanList) {

        uploadFileCount = 0;
        uploadFileSuccessCount=0;
        uploadFileFailCount=0;

        // A new HUD is made each run; the loop overwrites its message, so it ends up naming the
        // last batch.
        zProgressHUD = new ZProgressHUD(this);
        for (int i = 0; i < listBeanList.size(); i++) {
            // Every batch's request is issued before the HUD shows; results arrive later through
            // uploadSuccessed and uploadRecordFileFailed.
            mPresenter.uploadRecordFile(listBeanList.get(i));
            // For example, two batches of 3 and 4 files give 7.
            uploadFileCount += FileUtils.getUploadAllFiles(listBeanList.get(i)).size();

            zProgressHUD.setMessage(getString(R.string.upload_batchs) + listBeanList.get(i).getBatch());

        }
        zProgressHUD.show();

    }

    private void dissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Adds up each batch's byte size from FileUtils.getFileSize and formats the total once through
     * FileUtils.countFileSize.
     */
    public String countDictateFileSize(List<UploadBatchListBean> recordList) {

        long uploadFilesSize = 0;
        for (int i = 0; i < recordList.size(); i++) {
            uploadFilesSize += FileUtils.getFileSize(recordList.get(i));
        }

        return FileUtils.countFileSize(uploadFilesSize);
    }

    @Subscribe
    public void onEventMainThread(UploadBatchListBean uploadBatchListBean) {

        if (uploadBatchListBean.isCheck()) {
            sum += 1;
        } else {
            sum -= 1;
        }

        tvUploadCount.setText(getString(R.string.upload_count, sum));

        if (sum == uploadListBeen.size()) {
            btnSelect.setText(getString(R.string.select_no));
        } else {
            btnSelect.setText(getString(R.string.select_all));
        }
    }

    /**
     * Runs once per uploaded file, so uploadFileSuccessCount counts files, not batches.
     */
    @Override
    public void uploadSuccessed(RecordUploadResultBean recordUploadResultBean) {
        uploadFileSuccessCount++;
        //删除文件夹，如果此文件夹下文件夹为0的话，则删除父文件夹，如果父文件夹=0，则执行刷新

        String name = recordUploadResultBean.getName();

        // The extensionless name is split on underscores into parts a_b_c, and the file's folder
        // is root + a/c/b; for example, "12_0003_7.mp3" maps to 12/7/0003. The name needs at least
        // three parts, or split[2] throws.
        String baseName = FileUtils.getFileNameNoEx(name);
        String[] split = baseName.split("_");

        String filePath = split[0] + "/" + split[2] + "/" + split[1];

        File file = new File(Constants.RECORD_ROOT_DIR + filePath);
        if (file != null) {
            FileUtils.deleteFolders(file);

            // The parent "a/c" is removed once it has no entries left, and the list is rescanned.
            // A parent that an earlier answer already removed lists as null.
            File file1 = new File(Constants.RECORD_ROOT_DIR + split[0] + "/" + split[2]);
            File[] files = file1.listFiles();
            if (files == null || files.length == 0) {
                FileUtils.deleteFolders(file1);
                seachRecordBatchFile();
            }
        }

        // The HUD closes with success when folder a is empty or when every expected file has been
        // accounted for. With 7 expected and no failures, the fifth success keeps the HUD open
        // showing part c, and the seventh closes it.
        File file2 = new File(Constants.RECORD_ROOT_DIR + split[0]);
        if (file2 != null) {
            File[] files = file2.listFiles();
            if (files.length != 0) {
                // Completion means all files succeeded, or successes plus failures reach the
                // expected total; for example, 6 successes after 1 failure out of 7 ends the run.
                if(uploadFileCount != uploadFileSuccessCount+uploadFileFailCount && uploadFileCount != uploadFileSuccessCount){
                    zProgressHUD.setMessage(getString(R.string.upload_batchs)+split[2]);
                }else{
                    zProgressHUD.dismissWithSuccess(getString(R.string.upload_succeed));
                }

            } else {

                zProgressHUD.dismissWithSuccess(getString(R.string.upload_succeed));
            }
        }
    }

    @Override
    public void uploadRecordFileFailed(UploadBatchListBean uploadBatchListBean) {
        // Any single failure closes the HUD, naming the failing batch, and the failure count also
        // feeds the completion check in uploadSuccessed.
        uploadFileFailCount++;
        zProgressHUD.dismissWithFailure(getString(R.string.upload_failed)+uploadBatchListBean.getBatch());
        showTipsDialog();
    }

    private void showTipsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(getString(R.string.upload_failed_tips));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The tip shows only when alertDialog exists and is not showing, which requires a
        // confirmation to have been created earlier; the new dialog then replaces it in
        // alertDialog.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Resets only what the user sees of the selection; the beans' check flags are left untouched.
     */
    private void updateUI() {

        this.sum = 0;
        btnSelect.setText(getString(R.string.select_all));
        tvUploadCount.setText(getString(R.string.upload_count, sum));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each return to the foreground while unregistering happens only in
        // onDestroy, and EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
