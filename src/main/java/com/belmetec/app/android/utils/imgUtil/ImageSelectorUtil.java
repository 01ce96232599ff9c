package com.belmetec.app.android.utils.imgUtil;

import android.content.Context;

import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

/**
 * Gallery configurations of the image pickers.
 */
public class ImageSelectorUtil {

    /**
     * Picks a single image and reports it to the callback.
     */
    public static GalleryConfig initSingleImageConfig(IHandlerCallBack callBack, Context context) {
        // Only the callback and single selection are set; every other option keeps the gallery
        // library's defaults.
        return new GalleryConfig.Builder()
                .iHandlerCallBack(callBack)
                .multiSelect(false)
                .build();
    }
}
