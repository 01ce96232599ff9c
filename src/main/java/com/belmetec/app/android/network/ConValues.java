package com.belmetec.app.android.network;

public class ConValues {

    public static final String BASE_URL = "https://school-api.example/";//正式地址

    public static final String BASE_URL_WX = "https://api.weixin.qq.com/sns/";
    /**
     * Platform code sent to the server to identify Android clients.
     */
    public static final String PLATFORM_ANDROID = "3";
}
