/*
 * Stand-in for the JsBridge library's configuration (com.apkfuns.jsbridge), which no reachable registry serves.
 * Holds the protocol name (the JS object the bridge lives on) and the module classes every bridge loads.
 */
package com.apkfuns.jsbridge;

import com.apkfuns.jsbridge.module.JsModule;

import java.util.ArrayList;
import java.util.List;

public class JsBridgeConfig {
    private static final JsBridgeConfig SETTING = new JsBridgeConfig();
    private String protocol = "JsBridge";
    private final List<Class<? extends JsModule>> modules = new ArrayList<>();
    private boolean debug;

    public static JsBridgeConfig getSetting() {
        return SETTING;
    }

    public JsBridgeConfig setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    @SafeVarargs
    public final JsBridgeConfig registerDefaultModule(Class<? extends JsModule>... moduleClasses) {
        for (Class<? extends JsModule> moduleClass : moduleClasses) {
            if (!modules.contains(moduleClass)) {
                modules.add(moduleClass);
            }
        }
        return this;
    }

    public JsBridgeConfig debugMode(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getProtocol() {
        return protocol;
    }

    List<Class<? extends JsModule>> getModules() {
        return modules;
    }

    boolean isDebug() {
        return debug;
    }
}
