/*
 * Stand-in for the JsBridge library's module base class, which no reachable registry serves.
 * A module is a JS object named getModuleName() (dots nest: "a.b" is window.a.b) whose functions are
 * the module's @JSBridgeMethod methods.
 */
package com.apkfuns.jsbridge.module;

import android.content.Context;

import com.apkfuns.jsbridge.common.IWebView;

public abstract class JsModule {
    private IWebView mWebView;

    public abstract String getModuleName();

    /**
     * The context of the WebView the module was injected into.
     */
    public Context getContext() {
        return mWebView == null ? null : mWebView.getContext();
    }

    public void setWebView(IWebView webView) {
        mWebView = webView;
    }
}
