/*
 * Sends cash withdrawal requests and SMS requests built from the same CashWithdrawParams type, and
 * reports each result to an IWithdraw callback. Both methods send their params through
 * RetrofitUtil inside a DefalutSubscriber built on the stored context. A true status calls the
 * matching success method; a false status or an error calls the matching failure method.
 * PaymentPasswordPopup calls cashWithdraw after putting the typed payment password into the
 * params.
 */
package com.belmetec.app.android.presenter;

import android.content.Context;

import com.belmetec.app.android.network.RetrofitUtil;
import com.belmetec.app.android.network.entity.network.HttpResult;
import com.belmetec.app.android.network.result.IWithdraw;
import com.belmetec.app.android.network.subscriber.DefalutSubscriber;
import com.belmetec.app.android.network.subscriber.SubscriberOnNextListener;
import com.belmetec.app.android.reqParams.CashWithdrawParams;

public class WithdrawPresenter {
    private static final String TAG = WithdrawPresenter.class.getSimpleName();
    private Context mContext;
    private IWithdraw mIWithdraw;

    public WithdrawPresenter(Context context, IWithdraw IWithdraw) {
        this.mContext = context;
        this.mIWithdraw = IWithdraw;
    }

    /**
     * Sends the params unchanged; when they come from PaymentPasswordPopup they already carry the
     * payment password.
     */
    public void cashWithdraw(CashWithdrawParams params) {
        RetrofitUtil.getInstance().cashWithdraw(params, new DefalutSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getStatus()) {
                            // The withdrawal payload is cast to String before it reaches
                            // withdrawSuccess, so data of any other type fails at the cast.
                            mIWithdraw.withdrawSuccess((String)result.getData());
                        } else {
                            mIWithdraw.withdrawFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        mIWithdraw.withdrawFailed(errMsg);
                    }
                }, mContext));

    }

    public void sendSms(CashWithdrawParams params) {
        RetrofitUtil.getInstance().sendSms(params, new DefalutSubscriber<>(
                new SubscriberOnNextListener<HttpResult>() {
                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getStatus()) {
                            // Unlike cashWithdraw, a successful reply here reports the server
                            // message rather than the data field.
                            mIWithdraw.sendSmsSuccess(result.getMessage());
                        } else {
                            mIWithdraw.sendSmsFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Transport errors share sendSmsFailed with replies whose status is false.
                        mIWithdraw.sendSmsFailed(errMsg);
                    }
                }, mContext));

    }

    
}
