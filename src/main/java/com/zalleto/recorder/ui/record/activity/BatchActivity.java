/*
 * Shows the batch history for one product passed in by the starting intent. A refresh, first on
 * start and then on each pull, either sends a logged-out user to login or asks the presenter for
 * batches, whose answer comes back through the succeed or failed callback. mList is the one list
 * the adapter reads, so results are copied into it in place. Tapping a row opens
 * BatchDetailsActivity with the product and that batch, and an empty list shows a
 * language-specific placeholder image.
 */
package com.zalleto.recorder.ui.record.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalleto.recorder.R;
import com.zalleto.recorder.app.App;
import com.zalleto.recorder.app.ConfigManager;
import com.zalleto.recorder.base.BaseActivity;
import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.persenter.RecordBatchPresenter;
import com.zalleto.recorder.persenter.contract.RecordBatchContract;
import com.zalleto.recorder.ui.record.adapter.BatchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 批次历史列表 ***
 */
public class BatchActivity extends BaseActivity<RecordBatchPresenter> implements RecordBatchContract.View {

    /**
     * 商品实例 ***
     */
    private RecordProductBean.ProductBean productBundle;

    /**
     * 批次记录实例 ***
     */
    private List<RecordBatchBean.BatchBean> mList = new ArrayList<>();

    /**
     * 批次 Adapter ***
     */
    private BatchAdapter adapter;

    /**
     * Spruce Animator ***
     */
    private Animator spruceAnimator;

    /**
     * 上下文 ***
     */
    private Context context = BatchActivity.this;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rv_batch)
    RecyclerView rvBatch;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.img_no_content)
    ImageView imgNoContent;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_batch;
    }

    @Override
    protected void initEventAndData() {
        // Order matters. productBundle must be read before the refresh passes it on, and
        // initComponent must create the adapter before the refresh's callbacks use it.
        getProductAndBatchListBundle();

        initComponent();

        onRefreshBatchList();
    }

    /**
     * 初始化管理 ***
     */
    private void initComponent() {
        //noinspection ConstantConditions
        setToolBar(toolBar, getString(R.string.upload_history));

        //设置 Adapter ***
        adapter = new BatchAdapter(mContext, mList);
        rvBatch.setAdapter(adapter);
        rvBatch.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mList. The details screen receives both the
                // product and the tapped batch.
                RecordBatchBean.BatchBean batchBundle = mList.get(position);
                Intent batchDetails = new Intent(BatchActivity.this, BatchDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("productBundle", productBundle);
                bundle.putSerializable("batchBundle", batchBundle);
                batchDetails.putExtras(bundle);
                startActivity(batchDetails);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshBatchList();
            }
        });

        // At this point mList is still empty, so noContent takes its empty branch until the first
        // successful refresh.
        noContent(mList.size());
    }

    /**
     * 刷新批次列表 ***
     */
    public void onRefreshBatchList() {
        // When logged out, the spinner is turned off and login opens; no request is made, so no
        // callback will end a refresh.
        if (!ConfigManager.isLogin()) {
            swipeRefresh.setRefreshing(false);
            App.getInstance().gotoLogin();
        } else {
            // The spinner stays on until onGetHistoryBatchListSucceed or
            // onGetHistoryBatchListFailed turns it off.
            swipeRefresh.setRefreshing(true);
            mPresenter.getHistoryBatchList(productBundle);
        }
    }

    @Override
    public void getProductAndBatchListBundle() {
        // Reads the product under the key productBundle; getExtras returns null when the intent
        // carries no extras, and this line would then throw.
        productBundle = (RecordProductBean.ProductBean) getIntent().getExtras().getSerializable("productBundle");
    }

    @Override
    public void onGetHistoryBatchListSucceed(RecordBatchBean recordBatchBean) {
        //结束刷新 ***
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // Cleared and refilled in place because the adapter was built on this same list object;
        // assigning a new list would leave the adapter showing the old rows.
        mList.clear();
        mList.addAll(recordBatchBean.getList());
        adapter.notifyDataSetChanged();

        noContent(mList.size());
    }

    @Override
    public void onGetHistoryBatchListFailed() {
        //结束刷新 ***
        if (swipeRefresh.isRefreshing()) {
            // A failure leaves mList untouched, so the rows from the last successful refresh stay
            // on screen.
            swipeRefresh.setRefreshing(false);
        }

        noContent(mList.size());
    }

    /**
     * Any row hides the placeholder. With no rows, the image is chosen and shown only when it is
     * currently GONE: language zh picks the zh image, and any other language, for example en or
     * fr, picks the en image. A placeholder that is already visible is left as it is.
     */
    private void noContent(int listSize) {
        if (listSize > 0) {
            imgNoContent.setVisibility(View.GONE);
        } else if (imgNoContent != null && imgNoContent.getVisibility() == View.GONE) {
            String language = Locale.getDefault().getLanguage();
            switch (language) {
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
}
