/*
 * Stand-in for the JsBridge library's static module, which no reachable registry serves.
 * Its methods sit directly on the protocol object (for example MyBridge.alert).
 */
package com.apkfuns.jsbridge.module;

import com.apkfuns.jsbridge.JsBridgeConfig;

public abstract class JsStaticModule extends JsModule {
    @Override
    public String getModuleName() {
        return JsBridgeConfig.getSetting().getProtocol();
    }
}
