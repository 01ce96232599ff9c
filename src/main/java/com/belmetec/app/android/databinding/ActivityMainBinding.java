/*
 * Gives typed access to the main layout's WebView, found by id once; the field is null if the id
 * is absent.
 */
package com.belmetec.app.android.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.belmetec.app.android.R;

/**
 * Binding of layout activity_main.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final WebView webView;

    public ActivityMainBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
    }
}
