/*
 * Fetches app version info for a caller-built VersionParams and passes it to an IVersion callback.
 * The request goes through RetrofitUtil in a DefalutSubscriber built on the stored context. The
 * subscriber's listener splits each reply into success or failure.
 */
package com.belmetec.app.android.presenter;

import android.content.Context;

import com.belmetec.app.android.network.RetrofitUtil;
import com.belmetec.app.android.network.entity.model.VersionInfo;
import com.belmetec.app.android.network.entity.network.HttpResult;
import com.belmetec.app.android.network.result.IVersion;
import com.belmetec.app.android.network.subscriber.DefalutSubscriber;
import com.belmetec.app.android.network.subscriber.SubscriberOnNextListener;
import com.belmetec.app.android.reqParams.VersionParams;

public class VersionPresenter {
    private static final String TAG = VersionPresenter.class.getSimpleName();
    private Context mContext;
    private IVersion mIVersion;

    public VersionPresenter(Context context, IVersion IVersion) {
        this.mContext = context;
        this.mIVersion = IVersion;
    }

    /**
     * Unlike the other presenters here, the caller builds the request object. The typed
     * HttpResult<VersionInfo> means the data needs no cast.
     */
    public void getAppVersion(VersionParams params) {
        RetrofitUtil.getInstance().getAppVersion(params, new DefalutSubscriber<>(
                new SubscriberOnNextListener<HttpResult<VersionInfo>>() {
                    @Override
                    public void onNext(HttpResult<VersionInfo> result) {
                        if (result.getStatus()) {
                            // The data is passed on exactly as getData returns it, with no null
                            // check here.
                            mIVersion.getVersionSuccess(result.getData());
                        } else {
                            mIVersion.getVersionFailed(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Transport errors and rejected replies both end up in getVersionFailed.
                        mIVersion.getVersionFailed(errMsg);
                    }
                }, mContext));

    }

}
