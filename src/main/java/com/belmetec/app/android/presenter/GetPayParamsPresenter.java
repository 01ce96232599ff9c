/*
 * Requests payment parameters for one order from the server and reports the outcome to an
 * IGetPayParams callback. getPayParams fills a GetPayParams request from its three strings and
 * passes it to RetrofitUtil inside a DefalutSubscriber built on the stored context. The listener
 * then sends the reply to exactly one of the callback's two methods.
 */
package com.belmetec.app.android.presenter;

import android.content.Context;

import com.belmetec.app.android.network.RetrofitUtil;
import com.belmetec.app.android.network.entity.network.HttpResult;
import com.belmetec.app.android.network.result.IGetPayParams;
import com.belmetec.app.android.network.subscriber.DefalutSubscriber;
import com.belmetec.app.android.network.subscriber.SubscriberOnNextListener;
import com.belmetec.app.android.reqParams.GetPayParams;

public class GetPayParamsPresenter {
    private static final String TAG = GetPayParamsPresenter.class.getSimpleName();
    private Context mContext;
    private IGetPayParams mIGetPayParams;

    public GetPayParamsPresenter(Context context, IGetPayParams IGetPayParams) {
        this.mContext = context;
        this.mIGetPayParams = IGetPayParams;
    }

    public void getPayParams(String userName, String orderId, String orderPrice) {
        GetPayParams params = new GetPayParams();
        params.setUserName(userName);
        params.setOrderId(orderId);
        params.setOrderPrice(orderPrice);
        RetrofitUtil.getInstance().getPayParams(params, new DefalutSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // A reply whose status is false goes to the same failure method as a
                        // transport error, carrying the server's message instead.
                        if (result.getStatus()) {
                            // The payload is cast to String, so a data field of any other type
                            // fails at this cast.
                            mIGetPayParams.getPayParamsSuccess((String)result.getData());
                        } else {
                            mIGetPayParams.getPayParamsFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        mIGetPayParams.getPayParamsFailed(errMsg);
                    }
                }, mContext));

}
}
