/*
 * Lazily builds one shared RetrofitUtil and two RetrofitApi clients: one on ConValues.BASE_URL and
 * one on ConValues.BASE_URL_WX, each created on its getter's first call and cached in a static
 * field. Each public request method picks a client, calls the matching endpoint, and hands the
 * Observable to ApiSubscribe. ApiSubscribe runs the request on the io scheduler and delivers
 * results to the subscriber on the Android main thread. Both clients get the same OkHttp setup:
 * 15-second timeouts, connection retry and a logging interceptor at level NONE.
 */
package com.belmetec.app.android.network;

import android.util.Log;

import com.belmetec.app.android.network.entity.model.AccessTokenModel;
import com.belmetec.app.android.network.entity.model.VersionInfo;
import com.belmetec.app.android.network.entity.network.HttpResult;
import com.belmetec.app.android.network.entity.request.GetAccessTokenRequest;
import com.belmetec.app.android.network.exception.ApiException;
import com.belmetec.app.android.network.subscriber.DefalutSubscriber;
import com.belmetec.app.android.reqParams.CashWithdrawParams;
import com.belmetec.app.android.reqParams.GetPayParams;
import com.belmetec.app.android.reqParams.ValidateRealNameParams;
import com.belmetec.app.android.reqParams.VersionParams;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 配置
 */

public class RetrofitUtil {
    /**
     * Logcat tag for lines the HTTP logger writes.
     */
    private static final String TAG = "RetrofitUtil";
    /**
     * Seconds, applied alike to connect, write and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    private Retrofit retrofit;
    private static RetrofitUtil instance;
    /**
     * Main-server client, null until getRetrofitApi first runs.
     */
    private static RetrofitApi mRetrofitApi;
    /**
     * 微信换取token
     */
    private static RetrofitApi mRetrofitApiWX;

    /**
     * IOS单独请求
     */
    private static RetrofitApi mRetrofitApiIOS;
    /**
     * Static, so a token set through any instance is one value shared by the whole process, and
     * each call replaces the last.
     */
    private static String mToken;

    public void setToken(String token) {
        this.mToken = token;
    }

    /**
     * The first check skips the lock once the instance exists. The second, inside the lock, stops
     * two threads that both saw null from each building one.
     */
    public static RetrofitUtil getInstance() {
        if (instance == null) {
            synchronized (RetrofitUtil.class) {
                if (instance == null) {
                    instance = new RetrofitUtil();
                }
            }
        }
        return instance;
    }

    private RetrofitUtil() {
    }


    /**
     * Called once per initRetrofit, so each of the two RetrofitApi clients gets its own
     * OkHttpClient.
     */
    private OkHttpClient initOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // retryOnConnectionFailure lets OkHttp repeat a request after certain connection failures,
        // and each attempt gets its own 15-second limits.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //http日志，不记录请求内容以免密码、密钥和令牌进入日志
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // At level NONE the interceptor passes requests through untouched, so this
                        // logger gets no messages unless the level is raised.
                        Log.d(TAG, "RetrofitUtil: " + message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.NONE))
                .retryOnConnectionFailure(true)
                .build();
        return httpClient;
    }

    public RetrofitApi getRetrofitApi() {


        if (mRetrofitApi == null) {
            synchronized (RetrofitUtil.class) {
                if (mRetrofitApi == null) {
                    mRetrofitApi = initRetrofit(ConValues.BASE_URL);
                }
            }
        }
        return mRetrofitApi;
    }

    /**
     * Same lazy pattern for the WeChat base URL; it shares the RetrofitUtil.class lock with
     * getRetrofitApi and getInstance.
     */
    public RetrofitApi getRetrofitApiWX() {
        if (mRetrofitApiWX == null) {
            synchronized (RetrofitUtil.class) {
                if (mRetrofitApiWX == null) {
                    mRetrofitApiWX = initRetrofit(ConValues.BASE_URL_WX);
                }
            }
        }
        return mRetrofitApiWX;
    }


    /**
     * Converter order matters: Gson takes every type, so the custom factory is asked first.
     */
    private RetrofitApi initRetrofit(String baseUrl) {

        OkHttpClient okHttpClient = initOkHttpClient();
        // Retrofit rejects a base URL that doesn't end in "/", so a value set through the system
        // properties must keep the trailing slash. RxJava2CallAdapterFactory is what lets
        // RetrofitApi methods return Observable.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(ResponseConvertFactory.create())//自定统一处理
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(RetrofitApi.class);
    }

    /**
     * Raw types skip generic checks, so the typed wrappers below are what keep each endpoint's
     * payload and its subscriber's type aligned.
     */
    public void ApiSubscribe(Observable observable, Observer observer) {
        // Network work leaves the main thread; results come back on it, so subscribers may touch
        // views. Disposing cancels the call on io too.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取微信access_token
     */
    public void getAccess_token(GetAccessTokenRequest params, DefalutSubscriber<AccessTokenModel> subscriber) {
        // The request's fields fill the appid, secret, code and grant_type query parameters in
        // that order, on the WeChat client.
        ApiSubscribe(getRetrofitApiWX().getAccess_token(params.appid, params.secret, params.code, params.grant_type), subscriber);
    }

    /**
     * 上传实人验证信息
     */
    public void submitValidateInfo(ValidateRealNameParams params, DefalutSubscriber<HttpResult> subscriber) {
        ApiSubscribe(getRetrofitApi().submitValidateInfo(params), subscriber);
    }

    /**
     * 获取支付宝支付订单串
     */
    public void getPayParams(GetPayParams params, DefalutSubscriber<HttpResult> subscriber) {
        ApiSubscribe(getRetrofitApi().getPayParams(params), subscriber);
    }

    /**
     * 提现
     */
    public void cashWithdraw(CashWithdrawParams params, DefalutSubscriber<HttpResult> subscriber) {
        ApiSubscribe(getRetrofitApi().cashWithdraw(params), subscriber);
    }

    /**
     * 发送短信验证码
     */
    public void sendSms(CashWithdrawParams params, DefalutSubscriber<HttpResult> subscriber) {
        // The SMS request reuses CashWithdrawParams as its body.
        ApiSubscribe(getRetrofitApi().sendSms(params), subscriber);
    }

    /**
     * 获取版本信息
     */
    public void getAppVersion(VersionParams params, DefalutSubscriber<HttpResult<VersionInfo>> subscriber) {
        ApiSubscribe(getRetrofitApi().getAppVersion(params), subscriber);
    }

    /**
     * 普通返回
     */
    private class HttpResultFunc<T> implements Converter<HttpResult<T>, T> {


        @Override
        public T convert(HttpResult<T> result) throws IOException {
            // Only a true status lets the data through. A false one becomes an ApiException
            // carrying the server's message.
            if (!result.getStatus()) {
                throw new ApiException(result.getMessage());
            }
            return result.getData();
        }

    }

}
