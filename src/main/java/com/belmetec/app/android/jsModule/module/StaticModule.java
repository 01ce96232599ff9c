/*
 * Bridge methods on a static module: one shows a short toast, one echoes back the data entry of a
 * JavaScript map, and one returns a fixed version number.
 */
package com.belmetec.app.android.jsModule.module;

import android.util.Log;
import android.widget.Toast;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;

public class StaticModule extends JsStaticModule {
    @JSBridgeMethod
    public void alert(String message, JBCallback callback) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
    @JSBridgeMethod
    public String mapToString(JBMap params) {
        // Logged at error level under JsBridgeDebug before the same value is returned.
        Log.e("JsBridgeDebug", params.getString("data"));
        return params.getString("data");
    }

    @SuppressWarnings("WeakerAccess")
    @JSBridgeMethod
    public int getVersion() {
        return 10;
    }

}
