/*
 * Base class for the app's screens. Each instance registers itself in AppManagerUtil's stack when
 * it is created and removes itself when it is destroyed. Its onCreate calls the subclass hooks
 * once, after the layout is bound, and does so again whenever the activity is recreated.
 */
package com.belmetec.app.android.commonlib.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.belmetec.app.android.R;
import com.belmetec.app.android.commonlib.utils.AppManagerUtil;

/**
 * Template of the app's screens: onCreate binds the layout, then runs initView, initData,
 * addListener and doBusiness in that order.
 */
public abstract class BaseActivity extends com.belmetec.app.android.jsModule.module.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManagerUtil.getInstance().addActivity(this);
        bindLayout();
        // The content frame's first child is the root view that bindLayout installed, so
        // bindLayout must run first. If no layout was set, getChildAt(0) returns null and initView
        // receives null.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initView(savedInstanceState, contentView);
        initData();
        addListener();
        doBusiness();
    }

    @Override
    protected void onDestroy() {
        // The activity is unregistered before the framework teardown, so lastActivity stops
        // returning this instance.
        AppManagerUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract void bindLayout();

    public abstract void initView(Bundle savedInstanceState, View contentView);

    public abstract void initData();

    public abstract void addListener();

    public abstract void doBusiness();

    public abstract void onWidgetClick(View view);

    public void setStatusBar(int color) {
        getWindow().setStatusBarColor(color);
    }

    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorPrimaryDark);
    }
}
