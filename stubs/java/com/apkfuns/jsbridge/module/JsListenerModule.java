/*
 * Stand-in for the JsBridge library's listener module, which no reachable registry serves.
 * Its object sits under the protocol object (MyBridge.<name>); the page puts listener functions on it
 * and Java calls them with callJsListener.
 */
package com.apkfuns.jsbridge.module;

import com.apkfuns.jsbridge.common.IWebView;

import org.json.JSONArray;

import java.util.Arrays;

public abstract class JsListenerModule extends JsModule {

    /**
     * Calls the page function at the dotted path (for example "MyBridge.page.onResume") with the
     * params, when the page has set one. Without a web view (no page injected yet) there is no one to call.
     */
    public static void callJsListener(String listener, IWebView webView, Object... params) {
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:(function(){try{var f=" + listener + ";if(typeof f==='function')f.apply(null,"
                + new JSONArray(Arrays.asList(params)) + ");}catch(e){}})()");
    }
}
