/*
 * Shows one batch of a product: a panel for dictations not yet uploaded and a list of uploaded
 * ones. Product and batch come from the intent, and the batch code then drives two presenter
 * requests whose results come back through the two succeed and two failed callbacks. A non-empty
 * not-uploaded result is stored for record(), which passes it with the product and batch to
 * DictateActivity, and onResume repeats both requests when the screen returns. Error code 40004
 * from either request closes the screen.
 */
package com.zalleto.recorder.ui.record.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalleto.recorder.R;
import com.zalleto.recorder.app.Constants;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.model.bean.RecordDictateBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.persenter.RecordBatchDetailsPresenter;
import com.zalleto.recorder.persenter.contract.RecordBatchDetailsContract;
import com.zalleto.recorder.ui.record.adapter.RecordBatchDetailsUploadedAdapter;
import com.zalleto.recorder.util.FileUtils;
import com.zalleto.recorder.util.ToastUtil;

import java.io.File;

/**
 * 批次详情 ***
 */
public class BatchDetailsActivity extends BaseActivity<RecordBatchDetailsPresenter> implements RecordBatchDetailsContract.View {

    /**
     * 商品实例 ***
     */
    private RecordProductBean.ProductBean productBundle;

    /**
     * 批次历史实例 ***
     */
    private RecordBatchBean.BatchBean batchBundle;

    /**
     * 口述实例 ***
     */
    private RecordDictateBean listNoUploadDictate;

    /**
     * 已上传 Adapter ***
     */
    private RecordBatchDetailsUploadedAdapter adapter;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_no_upload_tips)
    TextView tvNoUploadTips;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.view_no_upload)
    LinearLayout viewNoUpload;
    @BindView(R.id.tv_uploaded_tips)
    TextView tvUploadedTips;
    @BindView(R.id.rv_uploaded_dictate)
    RecyclerView rvUploadedDictate;
    @BindView(R.id.view_uploaded)
    LinearLayout viewUploaded;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_batch_details;
    }

    @Override
    protected void initEventAndData() {
        getProductAndBatchBundle();
        initComponent();
    }

    @Override
    public void getProductAndBatchBundle() {
        // Both must be present, because later methods call into batchBundle and productBundle
        // directly.
        Bundle bundle = getIntent().getExtras();
        productBundle = (RecordProductBean.ProductBean) bundle.getSerializable("productBundle");
        batchBundle = (RecordBatchBean.BatchBean) bundle.getSerializable("batchBundle");
    }

    @Override
    public void initComponent() {
        //noinspection ConstantConditions
        setToolBar(toolBar, getString(R.string.batch_details));

        // Drawable alpha runs from 0 to 255, so 50 draws the panel background at about 20%
        // opacity.
        viewNoUpload.getBackground().setAlpha(50);

        // The two requests are independent; each result arrives through its own pair of callbacks
        // below.
        mPresenter.getNoUploadDictateByBatchList(batchBundle.getBatchCode());
        mPresenter.getUploadedDictateByBatchList(batchBundle.getBatchCode());
    }

    @Override
    public void getNoUploadDictateByBatchListSucceed(RecordDictateBean recordDictateBean) {
        // For example, three pending items set the tip from several_unrecorded with 3 and show the
        // record button.
        int listSize = recordDictateBean.getList().size();
        if (listSize > 0) {
            viewNoUpload.setVisibility(View.VISIBLE);

            listNoUploadDictate = recordDictateBean;
            tvNoUploadTips.setText(
                    getString(R.string.several_unrecorded, recordDictateBean.getList().size()));
            tvRecord.setVisibility(View.VISIBLE);
            // The path joins the record root, the product's catalog id, a slash and the first
            // pending item's id; with catalog 12 and item 34 it ends in 12/34. That folder is
            // deleted and the result is only logged.
            String dirPath = Constants.RECORD_ROOT_DIR + productBundle.getRecorderCatalogId() + "/"
                    + listNoUploadDictate.getList().get(0).getRecorderDictateId();
            File deleteDir = new File(dirPath);
            String deleteResult = FileUtils.deleteFolders(deleteDir) ? "删除成功..." : "删除失败...";
            Logger.i("目录存在\n准备删除...\n" + deleteResult);
        } else {
            // listNoUploadDictate keeps any earlier value here, but tvRecord is hidden, so
            // record() can't be reached with it.
            viewNoUpload.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
            tvNoUploadTips.setText(getString(R.string.all_recorded));
        }
    }

    @Override
    public void getNoUploadDictateByBatchListFailed(int code, String message) {
        // Both 40004 and unlisted codes show a toast, but only 40004 also closes the screen;
        // unlisted codes show the server's message.
        switch (code) {
            case 40004://批次不存在
                ToastUtil.shortShow(getString(R.string.error_batch_id));
                finish();
                break;
            case 40007://无记录
                tvNoUploadTips.setText(getString(R.string.all_recorded));
                tvRecord.setVisibility(View.GONE);
                break;
            default:
                ToastUtil.shortShow(message);
                break;
        }
    }

    @Override
    public void getUploadedDictateByBatchListSucceed(RecordDictateBean recordDictateBean) {
        // A new adapter and layout manager are set on each success, so each reload replaces the
        // whole list.
        adapter = new RecordBatchDetailsUploadedAdapter(this, recordDictateBean.getList());
        rvUploadedDictate.setLayoutManager(new LinearLayoutManager(this));
        rvUploadedDictate.setAdapter(adapter);
    }

    @Override
    public void getUploadedDictateByBatchListFailed(int code, String message) {
        switch (code) {
            case 40004:
                ToastUtil.shortShow(getString(R.string.error_batch_id));
                finish();
                break;
            // With this code only the tip text changes; any adapter set by an earlier success
            // stays attached.
            case 40007:
                tvUploadedTips.setText(getString(R.string.no_uploaded_dictate));
                break;
            default:
                ToastUtil.shortShow(message);
                break;
        }
    }

    /**
     * 跳转至口述录音界面 ***
     */
    @OnClick(R.id.tv_record)
    void record() {
        Intent intent = new Intent(BatchDetailsActivity.this, DictateActivity.class);
        Bundle bundle = new Bundle();
        // listNoUploadDictate is set only in the non-empty branch above, the same branch that
        // shows tvRecord.
        bundle.putSerializable("dictateListBundle", listNoUploadDictate);
        bundle.putSerializable("productBundle", productBundle);
        bundle.putSerializable("batchBundle", batchBundle);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for instance after DictateActivity,
        // so both lists are fetched again.
        mPresenter.getNoUploadDictateByBatchList(batchBundle.getBatchCode());
        mPresenter.getUploadedDictateByBatchList(batchBundle.getBatchCode());
    }
}
