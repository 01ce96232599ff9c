/*
 * WebChromeClient that forwards file-input requests to the callback interface. Bridge prompts go
 * to JsBridge first and fall back to the default prompt handling.
 */
package com.belmetec.app.android.utils;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.apkfuns.jsbridge.JsBridge;

/**
 * Hands a page's file input to the activity's chooser and the bridge's prompts to the bridge.
 */
public class MyWebChomeClient extends WebChromeClient {
    private final OpenFileChooserCallBack mCallBack;
    private final JsBridge mJsBridge;

    public MyWebChomeClient(OpenFileChooserCallBack callBack, JsBridge jsBridge) {
        mCallBack = callBack;
        mJsBridge = jsBridge;
    }

    /**
     * Called by the WebView of Android 4.1 to 4.4, which has no onShowFileChooser.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture argument is not passed on; only the single-Uri callback and the accept type
        // reach the callback.
        mCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mCallBack.showFileChooserCallBack(filePathCallback);
        // Returning true tells the WebView the chooser is handled. The callback owner must
        // therefore answer filePathCallback, with null when nothing is picked, before the page can
        // open another chooser.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // When callJsPrompt returns true, the bridge has consumed the message and set the result;
        // otherwise the normal prompt handling applies.
        return mJsBridge.callJsPrompt(message, result) || super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg);
    }
}
