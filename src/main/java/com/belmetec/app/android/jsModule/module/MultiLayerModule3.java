/*
 * Offers a short toast call to JavaScript under the four-level module name a.b.c.d, using the
 * module's context to show the message.
 */
package com.belmetec.app.android.jsModule.module;

import android.widget.Toast;

import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

public class MultiLayerModule3 extends JsModule {

    @JSBridgeMethod
    public void toast(String message) {
        Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getModuleName() {
        return "a.b.c.d";
    }
}
