/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.belmetec.app.android.utils;

import android.widget.Toast;

import com.belmetec.app.android.MyApplication;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(MyApplication.getInsatnce(), msg, Toast.LENGTH_SHORT).show();
    }
}
