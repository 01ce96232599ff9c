/*
 * Drives a cash withdrawal screen where the phone field is fixed to the "userName" Intent extra
 * and the payout account comes from the "ImageUrl" extra. Sending a code and submitting are two
 * separate click paths that each build a fresh CashWithdrawParams and share the same checks on
 * those extras. The code request goes to WithdrawPresenter.sendSms, and the countdown starts only
 * when sendSmsSuccess comes back. Submitting opens a password popup that receives the presenter
 * and the params, and the IWithdraw callbacks later close it. bindLayout has to run before
 * initData, because initData reads every view from mBinding.
 */
package com.belmetec.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.belmetec.app.android.R;
import com.belmetec.app.android.commonlib.base.BaseActivity;
import com.belmetec.app.android.databinding.ActivityCashWithdrawBinding;
import com.belmetec.app.android.network.result.IWithdraw;
import com.belmetec.app.android.popup.PaymentPasswordPopup;
import com.belmetec.app.android.presenter.WithdrawPresenter;
import com.belmetec.app.android.reqParams.CashWithdrawParams;
import com.belmetec.app.android.utils.StringUtils;
import com.belmetec.app.android.utils.ToastUtil;
import com.belmetec.app.android.view.TimeCounter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 提现页面
 */
public class CashWithdrawActivity extends BaseActivity implements IWithdraw {
    private static final String TAG = CashWithdrawActivity.class.getSimpleName();
    /**
     * Assigned in bindLayout; initData reads its views, so it is null until the layout has been
     * bound.
     */
    private ActivityCashWithdrawBinding mBinding;
    /**
     * Both come from the starting Intent in initData, and each click path rechecks them so that an
     * empty value stops both the code request and the submission.
     */
    String imageUrl, userName;
    CommonTitleBar mTitleBar;
    TimeCounter timer;
    //验证码获取及状态切换
    LinearLayout mLlSendSms;
    TextView mTvSendSms;
    EditText mEtMobile, mEtCode;
    //提现金额及提交
    LinearLayout mLlWithdraw;
    EditText mEtWithdraw;

    //密码输入弹框
    private BasePopupView mPaymentPasswordPopup;
    private WithdrawPresenter withdrawPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindLayout() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_cash_withdraw);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contextView) {

    }

    @Override
    public void initData() {
        //提现标题
        mTitleBar = mBinding.titlebar;
        //验证码倒计时
        mLlSendSms = mBinding.llSendSms;
        mTvSendSms = mBinding.tvSendSms;
        mEtMobile = mBinding.etMobile;
        mEtCode = mBinding.etCode;

        // Only the left button closes the screen; every other action code is ignored here.
        mTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        //提现信息提交
        mLlWithdraw = mBinding.llWithdraw;
        mEtWithdraw = mBinding.etWithdraw;

        // Extras are only read here; whether they are present is checked on each click rather than
        // now.
        Intent intent = getIntent();
        //提现账号
        imageUrl = intent.getStringExtra("ImageUrl");
        userName = intent.getStringExtra("userName");

        withdrawPresenter = new WithdrawPresenter(this, this);
        //设置手机号为不可编辑状态
        mEtMobile.setInputType(InputType.TYPE_NULL);
        mEtMobile.setText(userName);

        //根据密码验证提交信息
        mLlWithdraw.setOnClickListener(v -> {
            if (mEtWithdraw.getText() != null && StringUtils.isEmpty(mEtWithdraw.getText().toString())) {
                ToastUtil.show("提现金额不能为空！");
                return;
            }
            // The code check comes before any params are built, so an empty code never opens the
            // popup.
            if (mEtCode.getText() == null || StringUtils.isEmpty(mEtCode.getText().toString())) {
                ToastUtil.show("验证码不能为空！");
                return;
            }
            //提现Params
            CashWithdrawParams cashWithdrawParams = new CashWithdrawParams();
            //提现方式
            cashWithdrawParams.setPaymentMethod("1");
            cashWithdrawParams.setSmsCode(mEtCode.getText().toString());
            //提现账号
            if (StringUtils.isEmpty(userName)) {
                ToastUtil.show("用户名为空，请检查参数或联系管理员！");
                return;
            }
            cashWithdrawParams.setUserName(userName);

            if (StringUtils.isEmpty(imageUrl)) {
                ToastUtil.show("提现账户为空，请联系管理员！");
                return;
            }
            cashWithdrawParams.setPayUrl(imageUrl);
            // The amount is trimmed here, so surrounding spaces typed into the field are not sent
            // with this request.
            cashWithdrawParams.setPrice(mEtWithdraw.getText().toString().trim());
            //弹框显示
            mPaymentPasswordPopup = new XPopup.Builder(this)
                    .moveUpToKeyboard(true)
                    .enableDrag(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(new PaymentPasswordPopup(this, withdrawPresenter, cashWithdrawParams));
            mPaymentPasswordPopup.show();
        });
        //倒计时
        timer = new TimeCounter(60 * 1000, 1000, mLlSendSms, mTvSendSms);
        mLlSendSms.setOnClickListener(v -> {
            if (mEtWithdraw.getText() == null || StringUtils.isEmpty(mEtWithdraw.getText().toString())) {
                ToastUtil.show("提现金额不能为空！");
                return;
            }
            if (mEtMobile.getText() == null || StringUtils.isEmpty(mEtMobile.getText().toString())) {
                ToastUtil.show("手机号不能为空！");
                return;
            }
            //提现Params
            CashWithdrawParams cashWithdrawParams = new CashWithdrawParams();
            //提现金额
            cashWithdrawParams.setPrice(mEtWithdraw.getText().toString());
            cashWithdrawParams.setPaymentMethod("1");
            //提现账号
            if (StringUtils.isEmpty(userName)) {
                ToastUtil.show("用户名为空，请检查参数或联系管理员！");
                return;
            }
            cashWithdrawParams.setUserName(userName);

            if (StringUtils.isEmpty(imageUrl)) {
                ToastUtil.show("提现账户为空，请联系管理员！");
                return;
            }
            cashWithdrawParams.setPayUrl(imageUrl);
            // The countdown starts once the server has sent the code (sendSmsSuccess).
            withdrawPresenter.sendSms(cashWithdrawParams);
        });
    }

    @Override
    public void withdrawSuccess(String msg) {
        // The toast always shows, but dismissing the popup and finishing the screen happen only
        // when a popup has been created.
        ToastUtil.show(msg);
        if (mPaymentPasswordPopup != null) {
            mPaymentPasswordPopup.dismiss();
            //结束当前界面
            finish();
        }
    }

    @Override
    public void withdrawFailed(String msg) {
        // The message always shows, and the popup is dismissed only if one was created.
        ToastUtil.show(msg);
        if (mPaymentPasswordPopup != null) {
            mPaymentPasswordPopup.dismiss();
            if (mPaymentPasswordPopup.findViewById(R.id.btn_finish) != null) {
                mPaymentPasswordPopup.findViewById(R.id.btn_finish).setEnabled(true);
            }
        }
    }

    /**
     * The code has been sent: the message is shown and the button counts down.
     */
    @Override
    public void sendSmsSuccess(String msg) {
        ToastUtil.show(msg);
        timer.start();
    }

    @Override
    public void sendSmsFailed(String msg) {
        // Only a toast is shown on failure, and the timer is not started, so the send button stays
        // available for another try.
        ToastUtil.show(msg);
    }

    @Override
    public void addListener() {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }
}
