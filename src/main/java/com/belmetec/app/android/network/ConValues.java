package com.belmetec.app.android.network;

public class ConValues {

    /**
     * The system properties belmetec.api.url and belmetec.wx.url point the app at another server.
     */
    public static final String BASE_URL = System.getProperty("belmetec.api.url", "https://school-api.example/");//正式地址

    public static final String BASE_URL_WX = System.getProperty("belmetec.wx.url", "https://api.weixin.qq.com/sns/");
    /**
     * Platform code sent to the server to identify Android clients.
     */
    public static final String PLATFORM_ANDROID = "3";
}
