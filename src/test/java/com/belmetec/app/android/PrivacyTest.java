/*
 * Checks the privacy popup on a first launch: its link text, the view intent the link starts, and
 * that agreeing dismisses it and stores a flag, so a later MainActivity shows no popup. The
 * application's preferences persist across both activities within the one test, and that is what
 * makes the second launch count as a repeat start.
 */
package com.belmetec.app.android;

import static com.belmetec.app.android.TestApi.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.belmetec.app.android.base.BaseAppValues;
import com.belmetec.app.android.popup.PrivacyPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void firstStartShowsPopupAgreeClosesItForGood() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrivacyPopup popup = popup(first, PrivacyPopup.class);
        assertNotNull(popup);

        Spanned content = (Spanned) ((TextView) popup.findViewById(R.id.tv_content)).getText();
        // The first clickable span in the content is taken to be the policy link, so a span placed
        // before it would shift links[0].
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals("《隐私政策和用户协议》", content.subSequence(content.getSpanStart(links[0]), content.getSpanEnd(links[0])).toString());
        // The span is clicked directly, with the popup as the view, and the started activity is
        // read from the first activity's shadow.
        links[0].onClick(popup);
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.privacy-site.example/index/appSecret.do", intent.getDataString());

        popup.findViewById(R.id.tv_agree).performClick();
        assertNull(popup(first, PrivacyPopup.class));
        // With a default of true, a missing key would also read as a first open, so false shows
        // that the agree click wrote the flag.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("meidacloud", Context.MODE_PRIVATE)
                .getBoolean(BaseAppValues.IS_FIRST_OPEN, true));

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(popup(second, PrivacyPopup.class));
    }
}
