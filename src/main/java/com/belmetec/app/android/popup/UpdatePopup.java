/*
 * Shows the app update prompt for a given VersionInfo. The update-now button opens the download
 * URL with an ACTION_VIEW intent. The update-later button dismisses the popup, but it is hidden
 * when the version info is missing or its status marks a forced update.
 */
package com.belmetec.app.android.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.belmetec.app.android.R;
import com.belmetec.app.android.network.entity.model.VersionInfo;

/**
 * description：检查更新弹窗
 */
public class UpdatePopup extends CenterPopupView {
    LinearLayout mLlUpdateLater;
    LinearLayout mLlUpdateNow;
    private VersionInfo versionInfo;
    private Context context;

    /**
     * Raises the popup's height limit to 99% of the window height.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .99f);
    }

    public UpdatePopup(Context context, VersionInfo versionInfo) {
        super(context);
        this.context=context;
        this.versionInfo = versionInfo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

        // With no version info, the later button is hidden and the method returns before any
        // listener is attached, so neither button responds to taps.
        if (versionInfo == null) {
            mLlUpdateLater.setVisibility(View.GONE);
            return;
        }
        // 强制更新
        if ("1".equals(versionInfo.getStatus())) {
            mLlUpdateLater.setVisibility(View.GONE);
        }

        mLlUpdateLater.setOnClickListener(v ->{
            dismiss();
        });

        mLlUpdateNow.setOnClickListener(v ->{
            // The download URL is read when the button is tapped, not when the popup is built.
            Uri uri = Uri.parse(versionInfo.getDownUrl());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            context.startActivity(intent);
        });

    }


    private void initView() {
        mLlUpdateLater = findViewById(R.id.ll_update_later);
        mLlUpdateNow = findViewById(R.id.ll_update_now);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_update;
    }

}
