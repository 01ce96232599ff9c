/*
 * Checks the version check that MainActivity runs at launch, where the server's answer decides
 * whether an update popup appears and whether it can be put off. launch stores the answer before
 * the activity is built, because the request goes out during setup. The data object carries a
 * version, a status and a download address. The tests expect version "3" to count as newer than
 * the app and "2" as current.
 */
package com.belmetec.app.android;

import static com.belmetec.app.android.TestApi.await;
import static com.belmetec.app.android.TestApi.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belmetec.app.android.popup.UpdatePopup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    @Rule
    public final TestApi api = new TestApi();

    private MainActivity launch(String version, String status) {
        api.answers.put("/pay/iosVersion.do", "{\"status\":true,\"message\":\"ok\",\"data\":{\"version\":\"" + version
                + "\",\"status\":\"" + status + "\",\"downUrl\":\"http://download.example/app.apk\"}}");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void newerVersionShowsOptionalPopupWhoseUpdateNowOpensTheDownload() throws Exception {
        // Status "0" is the optional case, so the later option stays visible.
        MainActivity activity = launch("3", "0");
        await(() -> popup(activity, UpdatePopup.class) != null);
        UpdatePopup popup = popup(activity, UpdatePopup.class);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_update_later).getVisibility());
        popup.findViewById(R.id.ll_update_now).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://download.example/app.apk", intent.getDataString());
    }

    @Test
    public void forcedUpdateHidesLater() throws Exception {
        // Status "1" forces the update, so the later option is hidden.
        MainActivity activity = launch("3", "1");
        await(() -> popup(activity, UpdatePopup.class) != null);
        assertEquals(View.GONE, popup(activity, UpdatePopup.class).findViewById(R.id.ll_update_later).getVisibility());
    }

    @Test
    public void currentVersionShowsNoPopup() throws Exception {
        MainActivity activity = launch("2", "0");
        // Seeing the request is not enough, because the answer is handled after it is recorded;
        // the loop below gives about 200 ms of looper runs before checking that no popup appeared.
        await(() -> api.server.getRequestCount() == 1);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertNull(popup(activity, UpdatePopup.class));
    }

    @Test
    public void failedCheckShowsToast() throws Exception {
        // No answer is set, so the check's path gets a 404 and the failure toast is expected. The
        // assertion asks for at least one request, not exactly one.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowToast.showedToast("获取应用版本失败！"));
        assertTrue(api.server.getRequestCount() >= 1);
    }
}
