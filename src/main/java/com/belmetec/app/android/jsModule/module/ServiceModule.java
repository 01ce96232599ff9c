package com.belmetec.app.android.jsModule.module;

import android.location.Location;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

/**
 * JS sees this module as service: it gives the page the menu and location helpers of BaseActivity.
 */
public class ServiceModule extends JsModule {

    @Override
    public String getModuleName() {
        // The page calls these methods under this name.
        return "service";
    }

    /**
     * Puts one menu item with the title on the activity; a tap on it calls the page's callback.
     */
    @JSBridgeMethod
    public void setMenu(String title, JBCallback callback) {
        ((BaseActivity) getContext()).setMenu(title, callback::apply);
    }

    /**
     * Answers the last known location as (latitude, longitude), then each update the same way;
     * without a known location the callback gets (null, null).
     */
    @JSBridgeMethod
    public void getLocation(JBCallback callback) {
        // Works only when the hosting context is the jsModule BaseActivity; any other context
        // fails the cast.
        Location location = ((BaseActivity) getContext()).getLocation(update ->
                callback.apply(update.getLatitude(), update.getLongitude()));
        // With no known location the page gets (null, null) instead of no answer, so its callback
        // still runs once.
        if (location == null) {
            callback.apply(null, null);
        } else {
            callback.apply(location.getLatitude(), location.getLongitude());
        }
    }
}
