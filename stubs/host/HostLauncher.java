/*
 * The host's part of the start command (start.sh), a stand-in for an Android device: Robolectric creates
 * MyApplication from the manifest and launches MainActivity as Android would, then this prints what the
 * screen shows. It is not one of the tests (mvn test leaves it out); start.sh runs it on its own.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belmetec.app.android.MainActivity;
import com.belmetec.app.android.R;
import com.belmetec.app.android.popup.UpdatePopup;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostLauncher {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The version check answers from the server on another thread.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null && popups(decor, UpdatePopup.class).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WebView webView = activity.findViewById(R.id.web_view);
        System.out.println("== Screen of " + activity.getClass().getSimpleName());
        System.out.println("WebView: " + shadowOf(webView).getLastLoadedUrl());
        for (View popup : popups(decor, BasePopupView.class)) {
            List<String> texts = new ArrayList<>();
            collectTexts(popup, texts);
            System.out.println("Popup " + popup.getClass().getSimpleName() + ": " + texts);
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static List<View> popups(ViewGroup decor, Class<?> type) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                found.add(decor.getChildAt(i));
            }
        }
        return found;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            texts.add(text.length() > 40 ? text.substring(0, 40).replace('\n', ' ') + "..." : text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
