/*
 * Drives the two presenters and the token request against the mock server from TestApi, checking
 * both what reaches the callbacks and what was sent. Every callback appends a prefix and its text
 * to one shared StringBuilder, so a test waits until it is non-empty and then compares the whole
 * string. A test that makes a second call must clear it first. Answers are keyed by request path,
 * and a path left out of api.answers gets a 404, which the presenters report through their failure
 * callback.
 */
package com.belmetec.app.android;

import static com.belmetec.app.android.TestApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmetec.app.android.network.RetrofitUtil;
import com.belmetec.app.android.network.entity.model.AccessTokenModel;
import com.belmetec.app.android.network.entity.request.GetAccessTokenRequest;
import com.belmetec.app.android.network.result.IGetPayParams;
import com.belmetec.app.android.network.result.IValidateRealName;
import com.belmetec.app.android.network.subscriber.DefalutSubscriber;
import com.belmetec.app.android.network.subscriber.SubscriberOnNextListener;
import com.belmetec.app.android.presenter.GetPayParamsPresenter;
import com.belmetec.app.android.presenter.ValidatePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {
    @Rule
    public final TestApi api = new TestApi();
    /**
     * Written by every callback in this class and cleared only by hand, so a second result within
     * one test would be appended to the first.
     */
    private final StringBuilder outcome = new StringBuilder();

    /**
     * Success and failure write different prefixes, so one string comparison checks both which
     * callback ran and its argument: "success:" plus data "done" gives "success:done".
     */
    private final IValidateRealName validate = new IValidateRealName() {
        @Override
        public void validateSuccess(String data) {
            outcome.append("success:").append(data);
        }

        @Override
        public void validateFailed(String message) {
            outcome.append("failed:").append(message);
        }
    };

    private final IGetPayParams payParams = new IGetPayParams() {
        @Override
        public void getPayParamsSuccess(String params) {
            outcome.append("success:").append(params);
        }

        @Override
        public void getPayParamsFailed(String message) {
            outcome.append("failed:").append(message);
        }
    };

    /**
     * Blocks until any callback has written anything, polling in 10 ms steps, and throws after
     * about 5 s without a result.
     */
    private void awaitOutcome() throws InterruptedException {
        await(() -> outcome.length() > 0);
    }

    @Test
    public void validateRealNamePostsAndReportsData() throws Exception {
        // Status true in this envelope leads to the success callback with the data field as its
        // argument.
        api.answers.put("/user/validateRealName.do", "{\"status\":true,\"message\":\"ok\",\"data\":\"done\"}");
        new ValidatePresenter(RuntimeEnvironment.getApplication(), validate).submitValidateInfo("u1", "o1", "2");
        awaitOutcome();
        assertEquals("success:done", outcome.toString());
        // takeRequest returns the first recorded request, and its body must match this JSON
        // exactly, so the field order userName, orderId, type is part of the check.
        assertEquals("{\"userName\":\"u1\",\"orderId\":\"o1\",\"type\":\"2\"}", api.server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void validateRealNameReportsServerMessageAndNetworkError() throws Exception {
        api.answers.put("/user/validateRealName.do", "{\"status\":false,\"message\":\"参数不完整\"}");
        // The empty order id is still sent; the failure comes from the server's status false, and
        // its message is passed on unchanged.
        new ValidatePresenter(RuntimeEnvironment.getApplication(), validate).submitValidateInfo("u1", "", "2");
        awaitOutcome();
        assertEquals("failed:参数不完整", outcome.toString());

        // Clearing both outcome and answers makes the second call hit an unknown path, so the mock
        // server answers 404 and the failure text is expected to begin with the HTTP status.
        outcome.setLength(0);
        api.answers.clear();
        new ValidatePresenter(RuntimeEnvironment.getApplication(), validate).submitValidateInfo("u1", "o1", "2");
        awaitOutcome();
        // Only the start of the text is checked, and the full text is passed as the assertion
        // message so that it shows on failure.
        assertTrue(outcome.toString(), outcome.toString().startsWith("failed:HTTP 404"));
    }

    @Test
    public void payParamsPostsAndReportsOrderString() throws Exception {
        api.answers.put("/pay/appAlipay.do", "{\"status\":true,\"message\":\"ok\",\"data\":\"out_trade_no=o1\"}");
        new GetPayParamsPresenter(RuntimeEnvironment.getApplication(), payParams).getPayParams("u1", "o1", "9.9");
        awaitOutcome();
        assertEquals("success:out_trade_no=o1", outcome.toString());
        // The pay request body must match exactly too, with orderPrice in the third place.
        assertEquals("{\"userName\":\"u1\",\"orderId\":\"o1\",\"orderPrice\":\"9.9\"}", api.server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void payParamsReportsServerMessage() throws Exception {
        api.answers.put("/pay/appAlipay.do", "{\"status\":false,\"message\":\"订单不存在\"}");
        new GetPayParamsPresenter(RuntimeEnvironment.getApplication(), payParams).getPayParams("u1", "o1", "9.9");
        awaitOutcome();
        assertEquals("failed:订单不存在", outcome.toString());
    }

    @Test
    public void accessTokenComesFromWeChatApi() throws Exception {
        // The token request is expected to reach the same mock server, as the takeRequest at the
        // end shows.
        api.answers.put("/sns/oauth2/access_token", "{\"access_token\":\"T\",\"expires_in\":\"7200\",\"openid\":\"O\"}");
        GetAccessTokenRequest request = new GetAccessTokenRequest();
        request.appid = "app";
        request.secret = "s";
        request.code = "c";
        request.grant_type = "authorization_code";
        // The one-element array lets the anonymous listener store the model, because a captured
        // local must be effectively final.
        AccessTokenModel[] token = new AccessTokenModel[1];
        RetrofitUtil.getInstance().getAccess_token(request, new DefalutSubscriber<>(new SubscriberOnNextListener<AccessTokenModel>() {
            @Override
            public void onNext(AccessTokenModel model) {
                token[0] = model;
            }

            @Override
            public void onError(String errMsg) {
                // An error text goes to outcome so that the wait below also stops on failure;
                // token[0] then stays null and the next assertion throws a NullPointerException
                // instead of timing out.
                outcome.append(errMsg);
            }
        }, RuntimeEnvironment.getApplication()));
        await(() -> token[0] != null || outcome.length() > 0);
        assertEquals("T", token[0].access_token);
        assertEquals("O", token[0].openid);
        RecordedRequest recorded = api.server.takeRequest();
        // The four request fields are expected as query parameters in exactly this order.
        assertEquals("/sns/oauth2/access_token?appid=app&secret=s&code=c&grant_type=authorization_code", recorded.getPath());
    }
}
