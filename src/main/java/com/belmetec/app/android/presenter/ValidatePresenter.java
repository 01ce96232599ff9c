/*
 * Submits a real-name verification request for a user and an order, and reports the result to an
 * IValidateRealName callback. submitValidateInfo copies its three arguments into a
 * ValidateRealNameParams object and sends it through RetrofitUtil. The listener, wrapped in a
 * DefalutSubscriber with the stored context, picks either the success or the failure method of the
 * callback.
 */
package com.belmetec.app.android.presenter;

import android.content.Context;

import com.belmetec.app.android.network.RetrofitUtil;
import com.belmetec.app.android.network.entity.network.HttpResult;
import com.belmetec.app.android.network.result.IValidateRealName;
import com.belmetec.app.android.network.subscriber.DefalutSubscriber;
import com.belmetec.app.android.network.subscriber.SubscriberOnNextListener;
import com.belmetec.app.android.reqParams.ValidateRealNameParams;

/**
 * description：实名认证
 */
public class ValidatePresenter {

    private static final String TAG = ValidatePresenter.class.getSimpleName();
    private Context mContext;
    private IValidateRealName mIValidateRealName;

    public ValidatePresenter(Context context, IValidateRealName IValidateRealName) {
        this.mContext = context;
        this.mIValidateRealName = IValidateRealName;
    }

    /**
     * The type value is passed on as given; nothing here checks it.
     */
    public void submitValidateInfo(String userName, String orderId, String type) {
        ValidateRealNameParams params = new ValidateRealNameParams();
        params.setUserName(userName);
        params.setOrderId(orderId);
        params.setType(type);
        RetrofitUtil.getInstance().submitValidateInfo(params, new DefalutSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        // A true status hands the data, cast to String, to validateSuccess; a
                        // false status sends the server message to validateFailed.
                        if (result.getStatus()) {
                            mIValidateRealName.validateSuccess((String)result.getData());
                        } else {
                            mIValidateRealName.validateFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Errors raised by the subscriber reach the same validateFailed method as
                        // a rejected reply, so the receiver cannot tell them apart by which method
                        // is called.
                        mIValidateRealName.validateFailed(errMsg);
                    }
                }, mContext));

    }

}
