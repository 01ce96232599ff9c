/*
 * Hosts the portal web app in one WebView and links it to native features. loadWebView configures
 * the WebView, installs the JS bridge, adds payment-link and Referer handling in the
 * WebViewClient, and registers an event-bus observer that passes AppCallJsModel events into the
 * page as appCallJs(...) calls. BASE_URL is the shared anchor: its host decides which pages get
 * the jsCallApp interface, and an exact match with it stops back navigation. Page file uploads go
 * from the chrome-client callbacks through a permission check into one of two image pickers, whose
 * results answer the stored ValueCallback with files or null. initData starts a version query
 * whose result decides whether the update popup appears.
 */
package com.belmetec.app.android;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.apkfuns.jsbridge.JsBridge;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.belmetec.app.android.base.BaseAppValues;
import com.belmetec.app.android.commonlib.base.BaseActivity;
import com.belmetec.app.android.config.GlideEngine;
import com.belmetec.app.android.databinding.ActivityMainBinding;
import com.belmetec.app.android.jsModule.jsInterface.JSInterface;
import com.belmetec.app.android.jsModule.module.ListenerModule;
import com.belmetec.app.android.network.entity.model.AppCallJsModel;
import com.belmetec.app.android.network.entity.model.VersionInfo;
import com.belmetec.app.android.network.result.IVersion;
import com.belmetec.app.android.popup.PrivacyPopup;
import com.belmetec.app.android.popup.UpdatePopup;
import com.belmetec.app.android.presenter.VersionPresenter;
import com.belmetec.app.android.reqParams.VersionParams;
import com.belmetec.app.android.utils.MyWebChomeClient;
import com.belmetec.app.android.utils.NetworkUtil;
import com.belmetec.app.android.utils.SPHelper;
import com.belmetec.app.android.utils.ToastUtil;
import com.belmetec.app.android.utils.imgUtil.ImageSelectorUtil;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements MyWebChomeClient.OpenFileChooserCallBack, IVersion {

    /**
     * Request codes for runtime permission requests, matched case by case in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 0;
    private static final int PERMISSION_REQUEST_SD_WRITE = 1;
    private static final int PERMISSION_REQUEST_WRITE = 2;
    private static final int PERMISSION_REQUEST_WRITE_LOGIN = 3;
    /**
     * Pending single-file chooser callback from openFileChooserCallBack. Non-null means the page
     * is waiting for an answer, and it is set back to null once answered.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending multi-file chooser callback from showFileChooserCallBack, answered with a Uri array
     * or null and then cleared, just like mUploadMsg.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private ActivityMainBinding mBinding;
    /**
     * Intent extra key that onNewIntent reads to switch the activity to another start URL.
     */
    public static final String WEB_USRL_DATA = "WEB_USRL_DATA";

    /**
     * Both flags are read once, when the activity is created, so loadWebView picks its cache mode
     * from the network state at that moment, not at load time.
     */
    public boolean isWifiConnected = NetworkUtil.isWifiConnected();
    public boolean isNet = NetworkUtil.isConnected();
    private static final String HAD_REQUEST_PERMISSION = "hadRequestPermission";
    private static final String TAG = "MainActivity";
    WebView mWebView;
    private Observer mObserver;
    private BasePopupView privacyPopup, updatePopup;
    /**
     * Home page address. Its host marks pages as portal pages in isPortalPage, and an exact string
     * match with a history entry stops back navigation.
     */
    private String BASE_URL = "http://portal.example/";
    private VersionPresenter versionPresenter;
    private VersionInfo mVersionInfo;
    private JsBridge jsBridge;


    /**
     * 新的intent
     * @param intent 新Intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-empty URL replaces BASE_URL and rebuilds the WebView setup, so host checks and
        // back navigation now use the new address. An empty or missing extra leaves the current
        // page as it is.
        String url = intent.getStringExtra(WEB_USRL_DATA);
        if (!TextUtils.isEmpty(url)){
            BASE_URL = url;
            loadWebView(url);
        }

    }
    /**
     * 绑定试图
     */
    @Override
    public void bindLayout() {
        // mWebView must be assigned here before loadWebView or any back or touch handling touches
        // it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mWebView = mBinding.webView;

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

    /**
     * 初始化数据
     * 跳转加载数据之前 的数据处理
     */
    @Override
    public void initData() {
        BASE_URL = "http://portal.example/";
        // The presenter reports back through this activity's IVersion methods, getVersionSuccess
        // or getVersionFailed.
        versionPresenter = new VersionPresenter(this,this);
        reqVersionInfo();
        // Shows the privacy popup only while the stored first-open flag is true, and defaults to
        // true when nothing is stored yet.
        if (SPHelper.getBoolean(BaseAppValues.IS_FIRST_OPEN, true)) {
            initPrivacyPopup();
            privacyPopup.show();
        }
    }

    private void reqVersionInfo(){
        VersionParams versionParams = new VersionParams();
        versionParams.setType("2");
        versionPresenter.getAppVersion(versionParams);
    }
    /**
     * 初始化更新popup
     */
    private void initUpdatePopup() {
        // Builds a new popup each time it is called. Back presses are taken by the callback, which
        // returns true, while drag and outside touches are disabled, so none of these gestures
        // close it.
        updatePopup = new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return true;
            }
        }).moveUpToKeyboard(false) //弹窗不随软键盘上移
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .isCenterHorizontal(true)
                .asCustom(new UpdatePopup(this,mVersionInfo));
    }
    /**
     * 初始化隐私权限popup
     */
    private void initPrivacyPopup() {
        privacyPopup = new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return true;
            }
        }).moveUpToKeyboard(false) //弹窗不随软键盘上移
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .isCenterHorizontal(true)
                .asCustom(new PrivacyPopup(this));
    }

    @Override
    public void getVersionSuccess(VersionInfo data) {
        // A null response still builds a VersionInfo with status "1" and shows the update popup
        // unconditionally.
        if (data == null){
            mVersionInfo = new VersionInfo();
            mVersionInfo.setStatus("1");
            initUpdatePopup();
            updatePopup.show();
            return;
        }
        mVersionInfo = data;
        initUpdatePopup();
        // Shows the popup only when the parsed version number is greater than 2. For example, "3"
        // shows it, while "2" only builds the popup.
        if (2 < Integer.parseInt(data.getVersion())){
            updatePopup.show();
        }

    }

    @Override
    public void getVersionFailed(String message) {
        ToastUtil.show("获取应用版本失败！");
    }

    /**
     * 加载view
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        setStatusBar(getStatusBarColor());
        // Starts the first page load with the current BASE_URL.
        loadWebView(BASE_URL);
    }

    private void loadWebView(String url) {
        // Each call makes a new JsBridge. The WebViewClient, the chrome client and
        // onResume/onPause all use this latest instance.
        jsBridge = JsBridge.loadModule();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setTextZoom(100);

        // Offline at creation time, the WebView prefers cached pages and uses the network only
        // when nothing is cached. Otherwise it follows normal HTTP caching.
        if (!isWifiConnected && !isNet)
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网络时优先使用缓存
        else
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//正常使用cache
        //开启DOM缓存，关闭的话H5自身的一些操作是无效的
        webSettings.setDomStorageEnabled(true);
        //开启数据库缓存，少了它H5自身的一些存储操作也是无效的（sessionStorage和localStorage)
        webSettings.setDatabaseEnabled(true);
        //设置数据库缓存路径
        String dir = this.getFilesDir().getAbsolutePath() + "/webcache";
        webSettings.setDatabasePath(dir);

        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // 处理 localStorage 无法访问的问题
        mWebView.getSettings().setDomStorageEnabled(true);
        /**
         * 必须在loadUrl之前setWebChromeClient，否则无效
         */
        mWebView.addJavascriptInterface(new JSInterface(this), "jsCallApp");
        // The interface is added for the first page without a host check. Later navigations
        // re-evaluate it through setJsCallApp.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge script is injected only into pages on the same host as BASE_URL.
                if (isPortalPage(url)) {
                    jsBridge.injectJs(view);
                }
            }

            /**
             * 适配支付宝、微信支付H5协议
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The two payment schemes are handed to an external app via ACTION_VIEW. If no app
                // handles them, a toast is shown. Returning true keeps the WebView from trying to
                // load the scheme itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show("未安装微信");
                    }
                    return true;
                } else if (url.startsWith("alipays://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show("未安装支付宝");
                    }
                    return true;
                }
                /**
                 * 给h5页面添加具体的Referer
                 */
                Map<String, String> extraHeaders = new HashMap<>();
                // Every other link is loaded by hand so a fixed Referer header can be attached.
                extraHeaders.put("Referer", "https://web.example");
                // Runs before loadUrl because an added or removed JavaScript interface only takes
                // effect on the next page load.
                setJsCallApp(view, url);
                //调用loadUrl，多传一个参数Referer
                view.loadUrl(url, extraHeaders);
                // true tells the WebView that this code has handled the navigation, which prevents
                // a second default load of the same URL.
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }


        });

        // Downloads are not handled in the app. The URL is passed to whatever activity views it.
        mWebView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        });
        // The chrome client receives this activity as its file-chooser callback target and the new
        // bridge instance.
        mWebView.setWebChromeClient(new MyWebChomeClient(this,jsBridge));
        mWebView.loadUrl(url);
        /**
         * 获取通过 EventBus 传递过来的 AppCallJsModel (js模块参数)（因为走的是LiveData可以不用考虑什么时候注销的问题）
         * 重新加载时先移除上一次的观察者，每个事件只调用页面一次
         */
        if (mObserver != null) {
            // Removes the observer from the previous loadWebView call so a reload does not leave
            // two observers that would each push the same event into the page.
            LiveEventBus.get("validateRealName", AppCallJsModel.class).removeObserver(mObserver);
        }
        // Serializes the event model to JSON and evaluates it as appCallJs(<json>) in the current
        // page. Null models are ignored.
        mObserver = (Observer<AppCallJsModel>) model -> {
            if (model != null) {
                Log.d("JsBridgeDebug", "validateRealName onChanged:::   " + new Gson().toJson(model));
                mWebView.loadUrl("javascript:appCallJs(" + (new Gson().toJson(model)) + ")");
            }
        };
        // Tied to this activity's lifecycle. MyApplication sets LiveEventBus observers to stay
        // active, so events are delivered even while the activity is in the background.
        LiveEventBus.get("validateRealName", AppCallJsModel.class).observe(this, mObserver);
    }

    private boolean isPortalPage(String url) {
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BASE_URL).getHost());
    }

    /**
     * 原生接口只给门户自己的页面，其他网站的页面调用不到（点链接和返回都经过这里）
     */
    private void setJsCallApp(WebView view, String url) {
        // Portal pages get the native interface, and pages on any other host have it removed. This
        // runs before each link load and each back step.
        if (isPortalPage(url)) {
            view.addJavascriptInterface(new JSInterface(this), "jsCallApp");
        } else {
            view.removeJavascriptInterface("jsCallApp");
        }
    }

    private void onClickStartDetectPermission() {
        // Asks for camera access first, and storage access only once camera is granted, either
        // here or in onRequestPermissionsResult. Below API 23 permissions are granted at install,
        // so only the storage step runs, and it does nothing there.
        if (isMarshmallow()) {
            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            } else {
                requestWriteSdPermission();
            }
        } else {
            requestWriteSdPermission();
        }
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void requestWriteSdPermission() {
        if (isMarshmallow()) {
            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_SD_WRITE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancel of any request code answers the pending chooser callbacks with null.
        if (resultCode == RESULT_CANCELED) {
            cancelUpload();
        } else if (resultCode == RESULT_OK) {
            // 188 is the request code passed to PictureSelector.forResult in both picker launch
            // sites.
            if (requestCode == 188) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(intent);
                Log.d(TAG, "onActivityResult: " + result.toString());
                for (LocalMedia media : result) {
                    Log.i(TAG, media.toString());
                }
                try {
                    // With no page waiting on a chooser, the picked files are only logged.
                    if (mUploadMsg == null && mUploadMsg5Plus == null) {
                        return;
                    }

                    // Tries getPath first and falls back to getRealPath when the path is empty or
                    // has no file. An empty result list throws here, and the catch below cancels
                    // the upload.
                    String sourcePath = result.get(0).getPath();
                    if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()){
                        sourcePath = result.get(0).getRealPath();
                        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()){
                            Log.w(TAG, "sourcePath empty or not exists.");
                            cancelUpload();
                            return;
                        }
                    }
                    File photo = new File(sourcePath);
                    Uri photoUri = Uri.fromFile(photo);
                    // The single-Uri callback gets only the first file. The array callback gets
                    // every file that getMultiFile can resolve.
                    if (mUploadMsg != null) {
                        //兼容5.0以下
                        mUploadMsg.onReceiveValue(photoUri);
                        mUploadMsg = null;
                    } else {
                        //兼容5.0及以上
                        mUploadMsg5Plus.onReceiveValue(getMultiFile(result));
                        mUploadMsg5Plus = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    cancelUpload();
                }
            }
        }
    }

    /**
     * Answers any waiting chooser callback with null and clears both fields so the next chooser
     * request starts from a clean state.
     */
    private void cancelUpload() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsg5Plus != null) {
            mUploadMsg5Plus.onReceiveValue(null);
            mUploadMsg5Plus = null;
        }
    }

    /**
     * Resolves each picked item like onActivityResult does, with getPath first and getRealPath as
     * fallback, and skips items where neither exists. For example, three picks with the second
     * missing give a two-element array. If all are missing, the array is empty.
     */
    private Uri[] getMultiFile(List<LocalMedia> fileList) {
        List<Uri> results = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            String sourcePath = fileList.get(i).getPath();
            if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()){
                sourcePath = fileList.get(i).getRealPath();
                if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()){
                    Log.w(TAG, "sourcePath empty or not exists.");
                    continue;
                }
            }
            File file = new File(sourcePath);
            results.add(Uri.fromFile(file));
        }
        return results.toArray(new Uri[0]);
    }

    /**
     * Collects only the permissions not yet granted. If any are missing, the picker opens later
     * from onRequestPermissionsResult under BaseAppValues.PERMISSIONS_REQUEST.
     */
    private void getCameraPermissions() {
        List<String> mPermissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!mPermissionList.isEmpty()) {
            String[] array = mPermissionList.toArray(new String[mPermissionList.size()]);
            ActivityCompat.requestPermissions(this, array, BaseAppValues.PERMISSIONS_REQUEST);
        }else {
            // On Android 10 and above PictureSelector is used and reports through onActivityResult
            // with code 188. Below that, GalleryPick reports through iHandlerCallBack.
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限定屏幕方向
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .forResult(188);//结果回调onActivityResult code
            }else {
                GalleryPick.getInstance()
                        .setGalleryConfig(ImageSelectorUtil.initSingleImageConfig(iHandlerCallBack,
                                MyApplication.getInsatnce()))
                        .open(this);
            }
        }
    }
    /**
     * Receives GalleryPick results on pre-Android-10 devices and answers the pending chooser
     * callback in each terminal case: success, cancel or error.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {
        @Override
        public void onStart() {
            Log.i(TAG, "onStart: 开启");
        }

        @Override
        public void onSuccess(List<String> photoList) {
            Log.i(TAG, "onSuccess: 返回数据");
            for (String path : photoList) {
                Log.i(TAG, path);
            }
            try {
                // With no pending callback, the picked paths are only logged.
                if (mUploadMsg == null && mUploadMsg5Plus == null) {
                    return;
                }

                // The first path must exist. Otherwise the whole upload is cancelled, even if
                // later paths are valid.
                String sourcePath = photoList.get(0);
                if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()){
                    Log.w(TAG, "sourcePath empty or not exists.");
                    cancelUpload();
                    return;
                }
                File photo = new File(sourcePath);
                Uri photoUri = Uri.fromFile(photo);
                if (mUploadMsg != null) {
                    //兼容5.0以下
                    mUploadMsg.onReceiveValue(photoUri);
                    mUploadMsg = null;
                } else {
                    //兼容5.0及以上
                    List<Uri> results = new ArrayList<>();
                    // For the array callback, missing paths are skipped and the rest are sent.
                    for (int i = 0; i < photoList.size(); i++) {
                        if (TextUtils.isEmpty(photoList.get(i)) || !new File(photoList.get(i)).exists()){
                            Log.w(TAG, "photoList.get(i) empty or not exists.");
                            continue;
                        }
                        File photoFF = new File(photoList.get(i));
                        results.add(Uri.fromFile(photoFF));
                    }
                    mUploadMsg5Plus.onReceiveValue(results.toArray(new Uri[0]));
                    mUploadMsg5Plus = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                cancelUpload();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "onCancel: 取消");
            // Cancel and error both answer the page with null, so the upload request does not stay
            // open.
            cancelUpload();
        }

        @Override
        public void onFinish() {
            Log.i(TAG, "onFinish: 结束");
        }


        @Override
        public void onError() {
            Log.i(TAG, "onError: 出错");
            cancelUpload();
        }
    };


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Stores the single-file callback and then runs the permission check that leads to a
        // picker.
        mUploadMsg = uploadMsg;
        getCameraPermissions();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        // Stores the multi-file callback, which the pickers' results later fill with a Uri array.
        mUploadMsg5Plus = uploadMsg;
        getCameraPermissions();
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly, without stepping back through WebView history. Only
        // onKeyDown and the edge swipe walk history.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // With no history, the back key is consumed and nothing happens. With history, the
            // previous URL is checked: exactly BASE_URL hands the key to default Activity
            // handling, while any other URL first updates the JS interface and then steps back.
            if(!mWebView.canGoBack()){
                // 没有上一个浏览记录时，消费返回键
                return true;
            }
            // 若存在上一个浏览记录,则获取所有浏览该浏览记录
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            // 若该浏览记录存在
            if((mWebBackForwardList.getCurrentIndex())>0){
                // 获取上一个浏览记录
                String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                // 判断该historyUrl是否等于预先设置的BASE_URL
                if (historyUrl.equals(BASE_URL)){

                    // Here the previous page is the home page, so the key goes to the default
                    // handling instead of going back in the WebView.
                    return super.onKeyDown(keyCode,event);
                }else{
                    // 则返回上一个浏览记录并显示
                    setJsCallApp(mWebView, historyUrl);
                    mWebView.goBack();
                    // Consumes the key so the activity's default back handling does not also run.
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the WebView held by the bridge, so jsBridge must already have been created by
        // loadWebView.
        ListenerModule.onResume(jsBridge.getWebView());
    }

    @Override
    public void onPause() {
        ListenerModule.onPause(jsBridge.getWebView());
        super.onPause();
    }

    private VelocityTracker mVelocityTracker;
    private MotionEvent mActionDownEvent;

    /**
     * 自定义滑动返回实现
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker is created on first use and gets every event, so its velocity covers the
        // whole gesture.
        if (mVelocityTracker == null) {
            //获取VelocityTracker对象
            mVelocityTracker = VelocityTracker.obtain();
        }
        //添加滑动事件
        mVelocityTracker.addMovement(ev);

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN ) {
            if (mActionDownEvent != null) {
                mActionDownEvent.recycle();
            }
            // Keeps a private copy of the down event, because the passed-in event can be reused by
            // the system after dispatch. The previous copy is recycled first.
            mActionDownEvent = MotionEvent.obtain(ev);
        } else if(ev.getActionMasked() == MotionEvent.ACTION_UP){
            // The velocity is read for the first pointer only.
            int pointerId = ev.getPointerId(0);

            //最大的滑动速度
            int maximumVelocity = ViewConfiguration.get(this).getScaledMaximumFlingVelocity();

            //最小的滑动速度
            int minimumVelocity = ViewConfiguration.get(this).getScaledMinimumFlingVelocity();

            //设置units的值为1000，意思为一秒时间内运动了多少个像素
            mVelocityTracker.computeCurrentVelocity(1000, maximumVelocity);

            //x轴的速度速度
            float xVelocity = mVelocityTracker.getXVelocity(pointerId);
            //判断是否可以返回
            if (mActionDownEvent.getX() <= 50 && ((ev.getX() - mActionDownEvent.getX()) >= 300) && Math.abs(xVelocity) >= minimumVelocity){
                // A back swipe is a gesture that starts within 50 px of the left edge, moves at
                // least 300 px right and reaches at least the minimum fling speed. For example, a
                // down at x=20 and an up at x=360 gives dx=340, which qualifies when fast enough.
                if (mWebView.canGoBack()){
                    WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
                    // Needs an index above 1 to step back. At index 1, or with no history at all,
                    // the swipe finishes the activity through onBackPressed. A previous entry
                    // equal to BASE_URL makes the swipe do nothing.
                    if((mWebBackForwardList.getCurrentIndex())>1){
                        String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                        if (historyUrl.equals(BASE_URL)){
                            // 上一页是首页时不返回
                        }else{
                            //返回
                            setJsCallApp(mWebView, historyUrl);
                            mWebView.goBack();
                        }
                    }else{
                        this.onBackPressed();
                    }

                }else{
                    this.onBackPressed();
                }
            }
        }
        // The event is always passed on, so the WebView still receives the touches of a gesture
        // that also triggered a back step.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  请求码
     * @param permissions  权限集合
     * @param grantResults 权限申请结果集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Records that permissions were asked for, whatever the request code or result.
        SPHelper.commitBoolean(HAD_REQUEST_PERMISSION, true);
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA:
                // Camera granted continues the chain to the storage request. A denial only shows a
                // toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestWriteSdPermission();
                } else {
                    Toast.makeText(this, "相机权限未获得", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_SD_WRITE:
                //存储卡读写权限回调（请求被打断时结果为空）
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//准许访问SD卡
                } else {//拒绝访问SD卡
                    Toast.makeText(this, "SD卡权限被拒绝", Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_REQUEST_WRITE:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "相机权限未获得", Toast.LENGTH_SHORT).show();

                }
                break;
            case PERMISSION_REQUEST_WRITE_LOGIN:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "存储权限未获得", Toast.LENGTH_SHORT).show();
                }
                break;
            case BaseAppValues.PERMISSIONS_REQUEST:
                // Decides from the second result when two permissions were requested. Otherwise a
                // single result is enough to proceed, whatever its value. For example, asking only
                // for storage gives length 1 and opens the picker, and asking for both with
                // storage denied gives the toast and a cancel.
                boolean flag = (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) || grantResults.length == 1;
                if (flag) {
                    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限定屏幕方向
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .forResult(188);//结果回调onActivityResult code
                    }else {
                        GalleryPick.getInstance()
                                .setGalleryConfig(ImageSelectorUtil.initSingleImageConfig(iHandlerCallBack,
                                        MyApplication.getInsatnce()))
                                .open(this);
                    }

                } else {
                    Toast.makeText(this, "您拒绝相应权限！", Toast.LENGTH_SHORT).show();
                    // Denial answers the pending chooser callback with null so the page's upload
                    // attempt ends.
                    cancelUpload();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // createInstance must run before getInstance, which fails on this legacy cookie API
            // when no instance exists.
            CookieSyncManager.createInstance(MyApplication.getInsatnce());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            jsBridge.release();
            if (mObserver != null) {
                LiveEventBus.get("validateRealName", AppCallJsModel.class).removeObserver(mObserver);
            }
            // BASE_URL is cleared together with the bridge and the observer, so nothing from this
            // activity stays active after teardown.
            BASE_URL = null;
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The WebView is detached from its parent before destroy(), and the field is nulled so
            // no later callback uses it.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
