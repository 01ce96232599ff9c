/*
 * Checks that the manifest's application class is used and that MainActivity, once set up, loads
 * the portal address into its WebView with JavaScript on, a "jsCallApp" interface added and the
 * app's own chrome client set.
 */
package com.belmetec.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belmetec.app.android.utils.MyWebChomeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndOpensThePortal() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(webView);
        // getLastLoadedUrl gives only the most recent load, so any later load during setup would
        // replace the portal address here.
        assertEquals("http://portal.example/", shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("jsCallApp") != null);
        assertTrue(shadow.getWebChromeClient() instanceof MyWebChomeClient);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
