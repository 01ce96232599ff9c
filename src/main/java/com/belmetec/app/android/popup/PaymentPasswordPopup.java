/*
 * Shows a centered popup where the user types a payment password to confirm a cash withdrawal. The
 * pay button and the close icon are wired up in onShow. A non-blank password is written into the
 * CashWithdrawParams given to the constructor, and that object is handed to the
 * WithdrawPresenter's cashWithdraw call. The presenter reports the result to its own callback, not
 * back to this popup.
 */
package com.belmetec.app.android.popup;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.belmetec.app.android.R;
import com.belmetec.app.android.presenter.WithdrawPresenter;
import com.belmetec.app.android.reqParams.CashWithdrawParams;
import com.belmetec.app.android.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * description：支付密码输入框
 */
public class PaymentPasswordPopup extends CenterPopupView {
    private Button mPay;
    private CashWithdrawParams params;
    private WithdrawPresenter presenter;
    private Context mContext;

    public PaymentPasswordPopup(Context context, WithdrawPresenter presenter, CashWithdrawParams params) {
        super(context);
        this.mContext = context;
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        super.onShow();
        mPay = findViewById(R.id.btn_finish);
        mPay.setOnClickListener(view -> {
            String password = getPaymentPassword();
            // Blank means empty or whitespace only, so "   " is refused with a toast and no
            // request is sent.
            if (StringUtils.isBlank(password)) {
                ToastUtil.show("支付密码不能为空！");
                return;
            }
            // Disabled before the request goes out so that further taps cannot submit again;
            // nothing in this class enables it afterwards.
            mPay.setEnabled(false);
            balanceOrderPay(password);
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    private void balanceOrderPay(String password) {
        if (params == null) {
            ToastUtil.show("参数为空！");
            return;
        }
        // The constructor kept the caller's reference, so this sets the password on the same
        // object the caller holds.
        params.setPaymentPassword(password);
        presenter.cashWithdraw(params);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Reads the et_comment field each time it is called, untrimmed, so leading or trailing spaces
     * reach the request.
     */
    public String getPaymentPassword() {
        EditText editText = findViewById(R.id.et_comment);
        return editText.getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_payment_password;
    }


}
