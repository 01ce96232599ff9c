/*
 * Stand-in for the JsBridge library's map type, which no reachable registry serves.
 * A JS object passed to a module method.
 */
package com.apkfuns.jsbridge.module;

import org.json.JSONObject;

public class JBMap {
    private final JSONObject mObject;

    public JBMap(JSONObject object) {
        mObject = object;
    }

    public String getString(String key) {
        return mObject.has(key) ? mObject.optString(key) : null;
    }
}
