/*
 * Robolectric tests of MainActivity's WebView behaviour. They cover link routing to external apps,
 * the Referer header, portal-only JS interfaces, back navigation by key and by edge swipe,
 * downloads and new intents. They also cover the file input's permission and picker flow, the
 * jsCallApp location answer and the event-bus message to the page. Each test starts from a freshly
 * set-up activity and drives the WebView's clients and shadows directly. Results are read from
 * started intents, toasts, history, goBack counts and the last loaded URL.
 */
package com.belmetec.app.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belmetec.app.android.jsModule.jsInterface.JSInterface;
import com.belmetec.app.android.network.entity.model.AppCallJsModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void setUp() {
        // The setup call runs create, start and resume, so the WebView and its clients are in
        // place.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.web_view);
        shadowWebView = shadowOf(webView);
    }

    @Test
    public void linksPaymentAppsDownloadsAndHistory() {
        WebViewClient client = shadowWebView.getWebViewClient();
        ShadowActivity shadowActivity = shadowOf(activity);
        // App-scheme links return true (handled) and start an activity whose data is the same URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowActivity.getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp"));
        Intent alipay = shadowActivity.getNextStartedActivity();
        // The second scheme is expected as an ACTION_VIEW intent that carries the URL unchanged.
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays://platformapi/startapp", alipay.getDataString());

        // A portal link is loaded by the app itself with an added Referer header.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://portal.example/a"));
        assertEquals("http://portal.example/a", shadowWebView.getLastLoadedUrl());
        assertEquals("https://web.example", shadowWebView.getLastAdditionalHttpHeaders().get("Referer"));
        // Another site's page loads too, but gets neither jsCallApp nor the bridge; a portal page gets them back.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/pay"));
        assertEquals("https://other.example/pay", shadowWebView.getLastLoadedUrl());
        // On the other site, jsCallApp is no longer registered right after the load.
        assertNull(shadowWebView.getJavascriptInterface("jsCallApp"));
        // Finishing the other site's load must not load the bridge script, so the last loaded URL
        // stays that page.
        client.onPageFinished(webView, "https://other.example/pay");
        assertEquals("https://other.example/pay", shadowWebView.getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, "http://portal.example/b");
        // Navigating back to a portal page registers jsCallApp again.
        assertNotNull(shadowWebView.getJavascriptInterface("jsCallApp"));
        // Going back to a portal page, by the back key or the edge swipe, gives it jsCallApp again too.
        client.shouldOverrideUrlLoading(webView, "https://other.example/pay");
        // Builds the history portal, a, other site, so that a back step is possible when the key
        // arrives.
        shadowWebView.pushEntryToHistory("http://portal.example/");
        shadowWebView.pushEntryToHistory("http://portal.example/a");
        shadowWebView.pushEntryToHistory("https://other.example/pay");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(shadowWebView.getJavascriptInterface("jsCallApp"));
        client.shouldOverrideUrlLoading(webView, "https://other.example/pay");
        shadowWebView.pushEntryToHistory("https://other.example/pay");
        // The other site was pushed again first, giving the swipe an entry to go back from.
        swipeFromLeftEdge();
        assertNotNull(shadowWebView.getJavascriptInterface("jsCallApp"));
        // Clearing history does not reset the goBack counter, which is why the later count starts
        // from the two back steps above.
        webView.clearHistory();
        // Without the payment app the link only shows a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?prepayid=2"));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Restores lenient resolution so that later started intents succeed.
        shadowOf(activity.getApplication()).checkActivities(false);

        // A download is expected to be handed off as an activity whose data is the file URL.
        shadowWebView.getDownloadListener().onDownloadStart("http://portal.example/f.pdf", "", "", "application/pdf", 1);
        assertEquals("http://portal.example/f.pdf", shadowActivity.getNextStartedActivity().getDataString());

        // History portal, a, b (after the two goBacks above): the back key goes back to a; from c after a the edge
        // swipe goes back to a, and from a (one page past the portal) it closes the screen.
        shadowWebView.pushEntryToHistory("http://portal.example/");
        shadowWebView.pushEntryToHistory("http://portal.example/a");
        shadowWebView.pushEntryToHistory("http://portal.example/b");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The count of 3 is cumulative: two earlier back steps plus this back key.
        assertEquals(3, shadowWebView.getGoBackInvocations());
        shadowWebView.pushEntryToHistory("http://portal.example/c");
        swipeFromLeftEdge();
        assertEquals(4, shadowWebView.getGoBackInvocations());
        assertEquals("http://portal.example/a", webView.copyBackForwardList().getCurrentItem().getUrl());
        swipeFromLeftEdge();
        assertTrue(activity.isFinishing());

        // Calling onNewIntent with the URL extra makes the existing WebView load that URL.
        activity.onNewIntent(new Intent().putExtra(MainActivity.WEB_USRL_DATA, "http://portal.example/news"));
        assertEquals("http://portal.example/news", shadowWebView.getLastLoadedUrl());
    }

    /**
     * Sends one down, move and up gesture at height 500. It starts 10 px from the left edge and
     * moves to 200 and then 400 over 100 ms, which the activity treats as a back swipe.
     */
    private void swipeFromLeftEdge() {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 500, 0));
    }

    @Test
    public void fileInputGetsPickedImagesOrNull() throws Exception {
        // One slot per chooser round, so each round's callback answer can be checked separately.
        Uri[][] received = new Uri[2][];
        ValueCallback<Uri[]> first = uris -> received[0] = uris;
        // Opening the chooser first makes the activity request permissions with request code 9001.
        shadowWebView.getWebChromeClient().onShowFileChooser(webView, first, null);
        assertEquals(9001, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The shadow grants the permissions, but the result callback is then invoked by hand with
        // both granted.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(9001, permissions, new int[]{0, 0});
        // With both permissions granted, the activity starts a GET_CONTENT picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A three-byte file in the cache directory provides the picked Uri.
        File image = File.createTempFile("picked", ".jpg", activity.getCacheDir());
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        // A RESULT_OK result with data reaches the page's callback as a one-element array holding
        // that Uri.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertArrayEquals(new Uri[]{Uri.fromFile(image)}, received[0]);

        // The second round starts the picker without a new permission request, because both are
        // already granted.
        shadowWebView.getWebChromeClient().onShowFileChooser(webView, uris -> received[1] = uris, null);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        // Pre-filling a non-null array shows that a cancel actively delivers null rather than
        // leaving the slot untouched.
        received[1] = new Uri[0];
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(received[1]);

        // Denied: the page's input gets null, so it can open the chooser again. On this host the earlier request
        // is still open, so Android already answers the new one with an empty (denied) result.
        shadowOf(activity.getApplication()).denyPermissions(permissions);
        // The slot is pre-filled again so that the null asserted below must come from the denial
        // path.
        received[1] = new Uri[0];
        shadowWebView.getWebChromeClient().onShowFileChooser(webView, uris -> received[1] = uris, null);
        // Results of -1 mean PERMISSION_DENIED, and the page callback then receives null.
        activity.onRequestPermissionsResult(9001, permissions, new int[]{-1, -1});
        assertNull(received[1]);
    }

    @Test
    public void positioningClockInAnswersLastKnownLocation() throws Exception {
        // The object registered on the WebView as jsCallApp is called directly, as the page would
        // call it.
        JSInterface jsCallApp = (JSInterface) shadowWebView.getJavascriptInterface("jsCallApp");
        // With no known fix, the answer's JSON lacks the latitude key.
        assertFalse(new JSONObject(jsCallApp.PositioningClockIn()).has("strlatitude"));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setTime(1);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are consulted, so GPS is enabled before its fix is set.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        JSONObject answer = new JSONObject(jsCallApp.PositioningClockIn());
        // Coordinates come back as strings, so 39.9 and 116.4 become "39.9" and "116.4".
        assertEquals("39.9", answer.getString("strlatitude"));
        assertEquals("116.4", answer.getString("strlongitude"));
    }

    @Test
    public void validateRealNameEventReachesThePage() {
        AppCallJsModel model = new AppCallJsModel();
        model.type = "1";
        model.status = true;
        // Posts the model on the validateRealName key, which the activity observes.
        LiveEventBus.get("validateRealName", AppCallJsModel.class).post(model);
        // Idling the main looper runs the delivery, which loads appCallJs with the model as JSON.
        shadowOf(activity.getMainLooper()).idle();
        // The unset message is null and is absent from the expected JSON, so null fields are not
        // serialized.
        assertEquals("javascript:appCallJs({\"type\":\"1\",\"status\":true})", shadowWebView.getLastLoadedUrl());
    }
}
