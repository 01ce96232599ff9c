/*
 * Registers a JavaScript bridge module under the dotted name native.extend, whose toast call shows
 * the given message briefly using the module's context.
 */
package com.belmetec.app.android.jsModule.module;

import android.widget.Toast;

import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

public class MultiLayerModule extends JsModule {

    @JSBridgeMethod
    public void toast(String message) {
        Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getModuleName() {
        return "native.extend";
    }
}
