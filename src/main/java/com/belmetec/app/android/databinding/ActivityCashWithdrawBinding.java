/*
 * Holds typed references to the cash-withdraw layout's views, each looked up once by id from the
 * root.
 */
package com.belmetec.app.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belmetec.app.android.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binding of layout activity_cash_withdraw.
 */
public class ActivityCashWithdrawBinding extends ViewDataBinding {
    public final CommonTitleBar titlebar;
    public final LinearLayout llSendSms;
    public final TextView tvSendSms;
    public final EditText etMobile;
    public final EditText etCode;
    public final LinearLayout llWithdraw;
    public final EditText etWithdraw;

    /**
     * Every lookup goes through root.findViewById. An id missing from the layout leaves its final
     * field null, and the fields are never looked up again.
     */
    public ActivityCashWithdrawBinding(View root) {
        super(root);
        titlebar = root.findViewById(R.id.titlebar);
        llSendSms = root.findViewById(R.id.ll_send_sms);
        tvSendSms = root.findViewById(R.id.tv_send_sms);
        etMobile = root.findViewById(R.id.et_mobile);
        etCode = root.findViewById(R.id.et_code);
        llWithdraw = root.findViewById(R.id.ll_withdraw);
        etWithdraw = root.findViewById(R.id.et_withdraw);
    }
}
