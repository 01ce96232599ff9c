/*
 * Sets up process-wide services at application start: the JS bridge protocol and the modules every
 * JsBridge instance loads, LiveEventBus delivery rules, the EasyHttp client with its base URL,
 * timeouts, retries and common parameters, and the SPHelper preference store. It also keeps a
 * static reference to itself for code that needs an application context.
 */
package com.belmetec.app.android;

import androidx.multidex.MultiDex;

import com.apkfuns.jsbridge.JsBridgeConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belmetec.app.android.commonlib.base.BaseApplication;
import com.belmetec.app.android.jsModule.module.FaceRecognitionModule;
import com.belmetec.app.android.jsModule.module.ListenerModule;
import com.belmetec.app.android.jsModule.module.MultiLayerModule;
import com.belmetec.app.android.jsModule.module.MultiLayerModule2;
import com.belmetec.app.android.jsModule.module.MultiLayerModule3;
import com.belmetec.app.android.jsModule.module.NativeModule;
import com.belmetec.app.android.jsModule.module.PayParamsModule;
import com.belmetec.app.android.jsModule.module.ServiceModule;
import com.belmetec.app.android.jsModule.module.StaticModule;
import com.belmetec.app.android.utils.SPHelper;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;

public class MyApplication extends BaseApplication {

    /**
     * Set in onCreate. getInsatnce returns null before that point.
     */
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;
        /**
         * you can config other info of bridge
         * 这里可以定制注入js名称，注册全局模块等等功能
         */
        JsBridgeConfig.getSetting()
                // 设置协议和方法名
                .setProtocol("MyBridge")
                // 注册框架默认模块
                .registerDefaultModule(
                        //模块注册
                        ServiceModule.class,
                        StaticModule.class,
                        NativeModule.class,
                        MultiLayerModule.class,
                        MultiLayerModule2.class,
                        MultiLayerModule3.class,
                        ListenerModule.class,
                        FaceRecognitionModule.class,
                        PayParamsModule.class)
                .debugMode(true);

        // Always-active observers get events even when their lifecycle owner is not in the
        // foreground. autoClear drops an event's stored value once it has no observers left.
        LiveEventBus
                .config()
                .lifecycleObserverAlwaysActive(true)
                .autoClear(true);

        EasyHttp.init(MyApplication.this);//默认初始化
        _initEasyHttp();
        // Must run before any SPHelper read, such as the first-open check in
        // MainActivity.initData.
        SPHelper.init(this, "meidacloud");
    }
    public static MyApplication getInsatnce() {
        return instance;
    }
    private void _initEasyHttp() {
        HttpHeaders headers = new HttpHeaders();
        //header不支持中文，不允许有特殊字符

        //全局公共参数
        HttpParams params = new HttpParams();
        // Added as a parameter to every EasyHttp request. The headers object stays empty.
        params.put("appId", "YOUR_APP_ID");
        // Reads may take up to 60 s, while writes and connects time out after 6 s. With 3 retries,
        // a 500 ms base delay and a 500 ms increase, the waits are 500, 1000 and 1500 ms. The
        // cache limit 100*1024*1024 is 104,857,600 bytes.
        EasyHttp.getInstance()
                .setBaseUrl("http://portal.example/")
                .debug("EasyHttp", true)
                .setReadTimeOut(60 * 1000)//全局的读取超时时间
                .setWriteTimeOut(6*1000)//全局的写入超时时间
                .setConnectTimeout(6 * 1000)//全局的连接超时时间
                .setRetryCount(3)//默认网络不好自动重试3次
                .setRetryDelay(500)//每次延时500ms重试
                .setRetryIncreaseDelay(500)//每次延时叠加500ms
                .setCacheMode(CacheMode.NO_CACHE)//默认缓存使用  NO_CACHE, REQUEST_NETWORK_FAILED_READ_CACHE, FIRST_CACHE_THEN_REQUEST_NETWORK, REQUEST_NETWORK_AND_CACHE, ONLY_CACHE
                .setCacheTime(-1)//默认缓存时间，默认永久缓存
                .setCacheDiskConverter(new SerializableDiskConverter())//默认缓存数据的序列化方式   SerializableDiskConverter JsonDiskConverter
                .setCacheMaxSize(100 * 1024 * 1024)//默认缓存的最大大小
                .setCacheVersion(1)//默认缓存的版本，如果想批量删除缓存，只需要改变缓存的版本即可达到批量删除缓存的目的，默认为版本为1
                .addCommonHeaders(headers)//设置全局公共头
                .addCommonParams(params);//设置全局公共参数
    }

}
