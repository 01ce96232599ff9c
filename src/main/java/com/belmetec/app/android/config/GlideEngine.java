package com.belmetec.app.android.config;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image engine handed to the picture selector.
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine instance = new GlideEngine();

    /**
     * Returns the same shared engine on every call; no new instance is made.
     */
    public static GlideEngine createGlideEngine() {
        return instance;
    }
}
