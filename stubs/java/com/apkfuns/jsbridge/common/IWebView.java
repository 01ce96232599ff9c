/*
 * Stand-in for the JsBridge library's web view abstraction, which no reachable registry serves.
 * The bridge wraps the page's WebView in it; callbacks and listeners reach the page through loadUrl.
 */
package com.apkfuns.jsbridge.common;

import android.content.Context;

public interface IWebView {
    void loadUrl(String url);

    Context getContext();
}
