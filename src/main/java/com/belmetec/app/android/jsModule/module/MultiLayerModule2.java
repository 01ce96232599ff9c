/*
 * Offers the same short toast call to JavaScript, registered under the deeper dotted module name
 * native.extend.api, beside the native.extend module.
 */
package com.belmetec.app.android.jsModule.module;

import android.widget.Toast;

import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

public class MultiLayerModule2 extends JsModule {
    @JSBridgeMethod
    public void toast(String message) {
        Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getModuleName() {
        return "native.extend.api";
    }
}
