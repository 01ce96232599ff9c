/*
 * Robolectric tests of the JS bridge in MainActivity. The setUp method builds the activity and
 * finishes a portal page load, after which the bridge script is the WebView's last loaded URL.
 * Each test then sends calls through the chrome client's onJsPrompt, as the page script would.
 * Answers return either as the prompt's string result or as a javascript: URL read back from the
 * WebView. Toasts, permission requests and the options menu are checked through Robolectric
 * shadows.
 */
package com.belmetec.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Calls from the page, sent as the injected script sends them: prompt("MyBridge:" + {module, method, args}).
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void setUp() {
        // The setup call drives create, start and resume, so the layout and the WebView's clients
        // exist before the lookups below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.web_view);
        shadowWebView = shadowOf(webView);
        // The script assertions in the tests read the URL that this page-finish leaves as the last
        // loaded one.
        shadowWebView.getWebViewClient().onPageFinished(webView, "http://portal.example/");
    }

    /**
     * Builds the prompt text the way the injected script does, with args spliced in as raw JSON,
     * and asserts that the bridge consumed it. For example, module MyBridge, method getVersion and
     * args [] give MyBridge:{"module":"MyBridge","method":"getVersion","args":[]}.
     */
    private String call(String module, String method, String args) {
        // The empty receiver ignores the confirmation; the helper only reads the stored string
        // afterwards.
        JsPromptResult result = new JsPromptResult(done -> { });
        String message = "MyBridge:{\"module\":\"" + module + "\",\"method\":\"" + method + "\",\"args\":" + args + "}";
        assertTrue(shadowWebView.getWebChromeClient().onJsPrompt(webView, "http://portal.example/", message, "", result));
        return result.getStringResult();
    }

    @Test
    public void staticModuleAnswersOnTheProtocolObject() {
        // The static module's methods are defined on the page as functions that route through
        // P.__call.
        assertTrue(shadowWebView.getLastLoadedUrl().contains("o.getVersion=function(){return P.__call('MyBridge','getVersion'"));
        // Synchronous answers are wrapped as {"result":...}, so getVersion's 10 becomes
        // {"result":10}.
        assertEquals("{\"result\":10}", call("MyBridge", "getVersion", "[]"));
        assertEquals("{\"result\":\"abc\"}", call("MyBridge", "mapToString", "[{\"data\":\"abc\"}]"));
        // An object {"__callback":1} stands in the args for a JS function. The alert's effect is
        // checked through the toast, not the return value.
        call("MyBridge", "alert", "[\"hello\",{\"__callback\":1}]");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        // The first call makes the activity request storage permission, which the shadow records
        // as the last request.
        call("faceRecognition", "nav2FaceRecognition", "[]");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // A second tap while the request is open gets an empty result from Android.
        assertEquals("{\"result\":null}", call("faceRecognition", "nav2FaceRecognition", "[]"));
        assertEquals("存储权限未获得", ShadowToast.getTextOfLatestToast());
        // A method with no return value still answers {"result":null}.
        assertEquals("{\"result\":null}", call("payParams", "deliverPayParams", "[\"1\",\"http://n.example\",\"p\"]"));
    }

    @Test
    public void dottedModulesNestUnderTheirParents() {
        String script = shadowWebView.getLastLoadedUrl();
        // Each parent namespace must be declared before its children. The four-level module is
        // declared by a single ns call, and calls to both dotted modules still reach their toast
        // methods.
        assertTrue(script.indexOf("ns('native')") < script.indexOf("ns('native.extend.api')"));
        assertTrue(script.contains("ns('a.b.c.d')"));
        call("native.extend.api", "toast", "[\"api\"]");
        assertEquals("api", ShadowToast.getTextOfLatestToast());
        call("a.b.c.d", "toast", "[\"deep\"]");
        assertEquals("deep", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceMenuClickAndLocationCallBackIntoThePage() {
        // The action bar creates the options menu on the next frame.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Callback id 7 is the id the page receives in __invoke when the menu item is clicked.
        call("service", "setMenu", "[\"分享\",{\"__callback\":7}]");
        // The test idles again so the invalidated menu is rebuilt with the new item before its
        // view is searched for.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList<View> items = new ArrayList<>();
        // The item is found by its title text anywhere in the window's decor view, because the
        // test knows no id for it.
        activity.getWindow().getDecorView().findViewsWithText(items, "分享", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        // A callback with no arguments is delivered as a javascript: URL calling MyBridge.__invoke
        // with the id and an empty array.
        assertEquals("javascript:MyBridge.__invoke(7,[])", shadowWebView.getLastLoadedUrl());

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.2);
        location.setLongitude(121.5);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPSHelper reads only enabled providers, so GPS must be enabled as well as given the fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        call("service", "getLocation", "[{\"__callback\":8}]");
        // The known fix is answered at once as [latitude,longitude], so 31.2 and 121.5 become
        // [31.2,121.5].
        assertEquals("javascript:MyBridge.__invoke(8,[31.2,121.5])", shadowWebView.getLastLoadedUrl());
        // With no provider enabled the page is told there is no location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS and network both off, no enabled provider holds a fix. The getLastKnowLocation
        // method then returns null, and ServiceModule answers (null, null).
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        call("service", "getLocation", "[{\"__callback\":9}]");
        assertEquals("javascript:MyBridge.__invoke(9,[null,null])", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void pauseAndResumeCallThePageListeners() {
        // Pausing loads a script that reads MyBridge.page.onPause, and resuming loads one that
        // reads MyBridge.page.onResume.
        controller.pause();
        assertTrue(shadowWebView.getLastLoadedUrl().contains("var f=MyBridge.page.onPause;"));
        controller.resume();
        assertTrue(shadowWebView.getLastLoadedUrl().contains("var f=MyBridge.page.onResume;"));
    }
}
