package com.belmetec.app.android.jsModule.module;

import com.apkfuns.jsbridge.module.JsModule;

/**
 * JS sees this module as native, the parent namespace of native.extend and native.extend.api.
 */
public class NativeModule extends JsModule {
    @Override
    public String getModuleName() {
        // Renaming this breaks the dotted modules nested under native in the page.
        return "native";
    }
}
