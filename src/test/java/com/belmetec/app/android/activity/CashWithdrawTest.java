/*
 * Checks the withdraw screen: the input checks that stop before any request, the SMS code request
 * and its countdown, and the password popup that sends the withdrawal. The screen reads the
 * account and user name from intent extras; launchFor sets both, while launch with an empty intent
 * leaves them out. Toasts are read through ShadowToast, and each assertion looks only at the
 * latest one.
 */
package com.belmetec.app.android.activity;

import static com.belmetec.app.android.TestApi.await;
import static com.belmetec.app.android.TestApi.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetec.app.android.R;
import com.belmetec.app.android.TestApi;
import com.belmetec.app.android.popup.PaymentPasswordPopup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashWithdrawTest {
    @Rule
    public final TestApi api = new TestApi();

    private static CashWithdrawActivity launch(Intent intent) {
        return Robolectric.buildActivity(CashWithdrawActivity.class, intent).setup().get();
    }

    private static CashWithdrawActivity launchFor(String userName) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), CashWithdrawActivity.class)
                .putExtra("ImageUrl", "alipay-account").putExtra("userName", userName));
    }

    private static void type(CashWithdrawActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void emptyFieldsAndMissingExtrasStopWithToastsAndBackCloses() {
        // Each click is made with one more field filled than the last, so each toast shows the
        // next check that fails: amount, then phone for the code; code, then user name for the
        // withdrawal.
        CashWithdrawActivity activity = launch(new Intent());
        activity.findViewById(R.id.ll_send_sms).performClick();
        assertEquals("提现金额不能为空！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_withdraw, "100");
        activity.findViewById(R.id.ll_send_sms).performClick();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_withdraw).performClick();
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_code, "123456");
        activity.findViewById(R.id.ll_withdraw).performClick();
        assertEquals("用户名为空，请检查参数或联系管理员！", ShadowToast.getTextOfLatestToast());
        // No request reached the server, so every check stopped its action before any network
        // call.
        assertEquals(0, api.server.getRequestCount());

        // The title bar's first child is taken to be the back control, and clicking it finishes
        // the activity.
        activity.mTitleBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sendingTheCodeStartsTheCountdown() throws Exception {
        api.answers.put("/pay/sendSmsCode.do", "{\"status\":true,\"message\":\"验证码已发送\"}");
        // launchFor supplies the user name that the SMS request carries, as the body check below
        // shows.
        CashWithdrawActivity activity = launchFor("13800000000");
        type(activity, R.id.et_withdraw, "100");
        activity.findViewById(R.id.ll_send_sms).performClick();
        // The server's message is expected as the toast, so waiting for it ensures the answer was
        // handled before the timer is inspected.
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(api.server.takeRequest().getBody().readUtf8().contains("\"userName\":\"13800000000\""));
        assertTrue(shadowOf(activity.timer).hasStarted());
        // One tick is driven by hand with 59000 ms left, which the screen shows as 59 seconds
        // while the send button stays disabled.
        shadowOf(activity.timer).invokeTick(59000);
        assertFalse(activity.findViewById(R.id.ll_send_sms).isEnabled());
        assertEquals("59秒后重新获取", ((TextView) activity.findViewById(R.id.tv_send_sms)).getText().toString());
    }

    /**
     * Fills the amount and the code so that the withdraw click passes the input checks and opens
     * the password popup; this returns null if no popup is shown.
     */
    private PaymentPasswordPopup openPasswordPopup(CashWithdrawActivity activity) {
        type(activity, R.id.et_withdraw, "100");
        type(activity, R.id.et_code, "123456");
        activity.findViewById(R.id.ll_withdraw).performClick();
        return popup(activity, PaymentPasswordPopup.class);
    }

    @Test
    public void withdrawSuccessClosesTheScreen() throws Exception {
        api.answers.put("/pay/cashWithdraw.do", "{\"status\":true,\"message\":\"ok\",\"data\":\"提现成功\"}");
        CashWithdrawActivity activity = launchFor("13800000000");
        PaymentPasswordPopup popup = openPasswordPopup(activity);
        // An empty password only raises a toast and leaves the popup up, so the same popup is used
        // again below.
        popup.findViewById(R.id.btn_finish).performClick();
        assertEquals("支付密码不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_comment)).setText("666666");
        popup.findViewById(R.id.btn_finish).performClick();
        // The button is disabled right after the click, before any answer arrives.
        assertFalse(popup.findViewById(R.id.btn_finish).isEnabled());
        await(activity::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertNull(popup(activity, PaymentPasswordPopup.class));
        String body = api.server.takeRequest().getBody().readUtf8();
        // The body carries both the code typed on the screen and the password typed in the popup.
        assertTrue(body.contains("\"smsCode\":\"123456\"") && body.contains("\"paymentPassword\":\"666666\""));
    }

    @Test
    public void withdrawFailureReenablesTheButton() throws Exception {
        api.answers.put("/pay/cashWithdraw.do", "{\"status\":false,\"message\":\"验证码错误\"}");
        CashWithdrawActivity activity = launchFor("13800000000");
        PaymentPasswordPopup popup = openPasswordPopup(activity);
        ((EditText) popup.findViewById(R.id.et_comment)).setText("666666");
        View button = popup.findViewById(R.id.btn_finish);
        button.performClick();
        assertFalse(button.isEnabled());
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(activity, PaymentPasswordPopup.class));
        // On failure the popup is dismissed, yet the same button view is enabled again and the
        // screen stays open.
        assertTrue(button.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
