/*
 * Shows the first-launch privacy consent popup. onCreate builds the notice text and turns the
 * bracketed policy title into a tappable orange link that opens the policy page in a browser. The
 * two buttons store the user's choice under BaseAppValues.IS_FIRST_OPEN through SPHelper. Agreeing
 * closes the popup, while refusing ends the whole process.
 */
package com.belmetec.app.android.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.belmetec.app.android.R;
import com.belmetec.app.android.base.BaseAppValues;
import com.belmetec.app.android.utils.SPHelper;
import com.belmetec.app.android.utils.ToastUtil;

public class PrivacyPopup extends CenterPopupView {
    TextView mTvCancel;
    TextView mTvAgree;
    TextView mTvContent;

    /**
     * The link in onCreate is placed by finding the first 《 in this text, so that title must stay
     * here with the same length for the link to cover it exactly.
     */
    private String privacyInfo = "  感谢您对本公司的支持!\n" +
            "  本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策和用户协议》内的所有条款，尤其是:\n"+
            " 1. 我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n"+
            " 2. 约定我们的限制责任、免责条款;\n"+
            " 3. 其他以颜色或加粗进行标识的重要条款。\n" +
            "您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。\n" +
            "如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
private Context context;

    /**
     * Raises the popup's height limit to 99% of the window, for example 1980 px of a 2000 px
     * window.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .99f);
    }

    public PrivacyPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(privacyInfo);
        // 《隐私政策和用户协议》 is 11 characters long
        int start = privacyInfo.indexOf("《");
        // With start at the 《, the half-open range [start, start + 11) spans the whole title, both
        // brackets included.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtil.show("点击跳转");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.privacy-site.example/index/appSecret.do"));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the base link styling, then replaces its color and drops the underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.gallery_orange));
                ds.setUnderlineText(false);
            }
        }, start, start + 11, 0);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

        mTvCancel.setOnClickListener(v ->{
            // Stores true before leaving, so the saved flag still reads as a first open on the
            // next launch. System.exit ends the process without dismissing the popup first.
            SPHelper.commitBoolean(BaseAppValues.IS_FIRST_OPEN, true);
            System.exit(0);
        });

        mTvAgree.setOnClickListener(v ->{
            // This is the only place in the class that stores false.
            SPHelper.commitBoolean(BaseAppValues.IS_FIRST_OPEN, false);
            dismiss();
        });

    }


    private void initView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvAgree = findViewById(R.id.tv_agree);
        mTvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_privacy;
    }

}
