/*
 * Pushes page lifecycle events from native code to JavaScript: onResume and onPause call the
 * MyBridge.page.onResume and MyBridge.page.onPause listeners in the given WebView, forwarding any
 * extra params.
 */
package com.belmetec.app.android.jsModule.module;

import com.apkfuns.jsbridge.common.IWebView;
import com.apkfuns.jsbridge.module.JsListenerModule;

public class ListenerModule extends JsListenerModule {
    public static void onResume(IWebView webView, Object... params) {
        ListenerModule.callJsListener("MyBridge.page.onResume", webView, params);
    }

    public static void onPause(IWebView webView, Object... params) {
        ListenerModule.callJsListener("MyBridge.page.onPause", webView, params);
    }

    @Override
    public String getModuleName() {
        return "page";
    }
}
