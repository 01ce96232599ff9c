package com.belmetec.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A mock of the API server on the port the build points the app at, running for each test of the
 * class that holds it as a rule; it answers each path with the body set for it, other paths with 404.
 */
public class TestApi extends ExternalResource {
    /**
     * Keys are encoded paths without the query string. For example, "/sns/oauth2/access_token"
     * matches any parameters.
     */
    public final Map<String, String> answers = new HashMap<>();
    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = answers.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // If the test.api.port property is unset, getInteger returns null and unboxing it throws
        // NullPointerException.
        server.start(Integer.getInteger("test.api.port"));
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (Exception e) {
            // Wrapped because after() cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The popup of that type shown over the activity, or null.
     */
    public static <T> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor view are searched.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms give the 5 s in the message. Idling runs callbacks posted to the
        // main thread, where results are delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the last idle.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in 5 s");
        }
    }
}
