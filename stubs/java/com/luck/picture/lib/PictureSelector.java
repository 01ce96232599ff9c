/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no reachable registry serves.
 * forResult asks Android's own picker for images with the given request code; the style, orientation,
 * preview and engine options belong to the library's own screens and have no effect here.
 * obtainMultipleResult reads the picked images back from the result intent: a file URI is used as it is,
 * other URIs are copied into the app's cache so that each result has a real file.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelector themeStyle(int styleId) {
        return this;
    }

    public PictureSelector setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelector isNotPreviewDownload(boolean notPreviewDownload) {
        return this;
    }

    public PictureSelector imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(pickIntent(true), requestCode);
    }

    /**
     * The request for Android's own image picker (GalleryPick's stand-in asks with it too).
     */
    public Intent pickIntent(boolean multiple) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(toMedia(clip.getItemAt(i).getUri(), i));
            }
        } else if (data.getData() != null) {
            result.add(toMedia(data.getData(), 0));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), uri.getPath());
        }
        File copy = new File(appContext.getCacheDir(), "picked_" + index + "_" + System.currentTimeMillis());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new LocalMedia(uri.toString(), copy.getPath());
        } catch (IOException | RuntimeException e) {
            Log.w("PictureSelector", "Cannot read " + uri, e);
            return new LocalMedia(uri.toString(), null);
        }
    }
}
