/*
 * Fetches the batch history of one product, identified by its recorder catalog id, sorts it newest
 * first and hands it to the view. On error, the view is notified first, and then the error code
 * picks a toast.
 */
package com.zalleto.recorder.persenter;

import com.zalleto.recorder.R;
import com.zalleto.recorder.base.RxPresenter;
import com.zalleto.recorder.model.bean.RecordBatchBean;
import com.zalleto.recorder.model.bean.RecordProductBean;
import com.zalleto.recorder.model.http.ApiSubscriber;
import com.zalleto.recorder.model.http.RetrofitHelper;
import com.zalleto.recorder.persenter.contract.RecordBatchContract;
import com.zalleto.recorder.util.RxUtil;
import com.zalleto.recorder.util.TimeUtils;
import com.zalleto.recorder.util.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;

public class RecordBatchPresenter extends RxPresenter<RecordBatchContract.View> implements RecordBatchContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    @Inject
    public RecordBatchPresenter(RetrofitHelper retrofitHelper) {
        mRetrofitHelper = retrofitHelper;
    }

    @Override
    public void getHistoryBatchList(final RecordProductBean.ProductBean productBean) {
        // One formatter is built per request and shared by every comparison in the sort below.
        final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Subscription rxSubscription = mRetrofitHelper.fetchRecordBatchList(productBean.getRecorderCatalogId())
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<RecordBatchBean>handleResult())
                .subscribe(new ApiSubscriber<RecordBatchBean>() {
                    @Override
                    public void onSuccess(RecordBatchBean batchBean) {
                        // newest batch first
                        Collections.sort(batchBean.getList(), new Comparator<RecordBatchBean.BatchBean>() {
                            @Override
                            public int compare(RecordBatchBean.BatchBean batchBean1, RecordBatchBean.BatchBean batchBean2) {
                                Date dt1 = null;
                                Date dt2 = null;
                                int i = 0;
                                // Each batch time goes through TimeUtils.getDateTime and is parsed
                                // back to a Date, so only the precision kept by this pattern
                                // (whole seconds) counts. If either parse fails, the pair compares
                                // as equal, and because Collections.sort is stable the two keep
                                // their server order.
                                try {
                                    dt1 = formatter.parse(TimeUtils.getDateTime(batchBean1.getTime()));
                                    dt2 = formatter.parse(TimeUtils.getDateTime(batchBean2.getTime()));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (dt1 != null && dt2 != null){
                                    // Reversing the arguments gives descending order: with batch1
                                    // at 10:00 and batch2 at 09:00, dt2.compareTo(dt1) is
                                    // negative, so batch1 comes first.
                                    i = dt2.compareTo(dt1);
                                }
                                return i;
                            }
                        });
                        // The view receives the same bean, whose list was sorted in place.
                        mView.onGetHistoryBatchListSucceed(batchBean);
                    }

                    @Override
                    protected void onError(int errCode, String errorMsg) {
                        mView.onGetHistoryBatchListFailed();

                        // Code 40004 shows the error_product_id string, 40007 shows nothing beyond
                        // the failed callback, and any other code shows the server's message.
                        switch (errCode) {
                            case 40004:
                                ToastUtil.shortShow(R.string.error_product_id);
                                break;
                            case 40007:
                                break;
                            default:
                                ToastUtil.shortShow(errorMsg);
                                break;
                        }

                    }
                });
        addSubscribe(rxSubscription);
    }
}
