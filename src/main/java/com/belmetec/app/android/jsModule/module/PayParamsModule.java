/*
 * Registers the payParams module so JavaScript can call deliverPayParams with an order number, a
 * notice URL and a payment parameter string.
 */
package com.belmetec.app.android.jsModule.module;

import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

public class PayParamsModule extends JsModule {
    @JSBridgeMethod
    public void deliverPayParams(String orderNo,String noticeUrl,String payParams){
    }

    @Override
    public String getModuleName() {
        return "payParams";
    }
}
