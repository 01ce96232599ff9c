/*
 * Stand-in for the JsBridge library's callback type, which no reachable registry serves.
 * A JS function passed to a module method; apply calls it in the page with the given arguments.
 */
package com.apkfuns.jsbridge.module;

public interface JBCallback {
    void apply(Object... args);
}
