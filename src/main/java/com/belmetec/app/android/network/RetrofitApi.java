package com.belmetec.app.android.network;

import com.belmetec.app.android.network.entity.model.AccessTokenModel;
import com.belmetec.app.android.network.entity.model.UserModel;
import com.belmetec.app.android.network.entity.model.VersionInfo;
import com.belmetec.app.android.network.entity.model.WXUserinfoModel;
import com.belmetec.app.android.network.entity.network.HttpResult;
import com.belmetec.app.android.network.entity.request.LoginRequest;
import com.belmetec.app.android.reqParams.CashWithdrawParams;
import com.belmetec.app.android.reqParams.GetPayParams;
import com.belmetec.app.android.reqParams.ValidateRealNameParams;
import com.belmetec.app.android.reqParams.VersionParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit 网络接口统一配置类
 */

public interface RetrofitApi {

    /**
     * 登录接口
     */
    @POST("user/storeLogin.do")
    Observable<HttpResult<UserModel>> login(@Body LoginRequest body);

    /**
     * 获取微信网页授权
     */
    @GET("oauth2/access_token")
    Observable<AccessTokenModel> getAccess_token(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * 获取微信用户信息
     */
    @GET("userinfo")
    Observable<WXUserinfoModel> getUserinfo(@Query("access_token") String access_token, @Query("openid") String openid);

    /**
     * 提交实名认证信息
     */
    @POST("user/validateRealName.do")
    Observable<HttpResult> submitValidateInfo(@Body ValidateRealNameParams params);

    /**
     * 获取支付宝支付订单串
     */
    @POST("pay/appAlipay.do")
    Observable<HttpResult> getPayParams(@Body GetPayParams params);

    /**
     * 提现
     */
    @POST("pay/cashWithdraw.do")
    Observable<HttpResult> cashWithdraw(@Body CashWithdrawParams params);

    /**
     * 发送短信验证码
     */
    @POST("pay/sendSmsCode.do")
    Observable<HttpResult> sendSms(@Body CashWithdrawParams params);

    /**
     * 获取版本信息
     */
    @POST("pay/iosVersion.do")
    Observable<HttpResult<VersionInfo>> getAppVersion(@Body VersionParams params);
}
