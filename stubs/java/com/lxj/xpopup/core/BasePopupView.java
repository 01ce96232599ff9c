/*
 * Stand-in for XPopup's popup base view, which no reachable registry serves.
 * show() lays a dimmed overlay over the activity's window with getImplLayoutId() inflated in its centre,
 * runs onCreate once per created content and onShow each time; dismiss() takes it off and runs onDismiss.
 * With destroy-on-dismiss the content is dropped after the dismiss, so the next show creates it again.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {
    private SimpleCallback callback;
    private boolean destroyOnDismiss;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            if (callback == null || !callback.onBackPressed(this)) {
                dismiss();
            }
            return true;
        });
    }

    public void setOptions(SimpleCallback callback, boolean destroyOnDismiss) {
        this.callback = callback;
        this.destroyOnDismiss = destroyOnDismiss;
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /**
     * Largest height of the content in pixels; 0 leaves it as the layout asks.
     */
    protected int getMaxHeight() {
        return 0;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            removeAllViews();
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(content, new LayoutParams(content.getLayoutParams().width, content.getLayoutParams().height, Gravity.CENTER));
            created = true;
            onCreate();
        }
        ((ViewGroup) findActivity().getWindow().getDecorView())
                .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (destroyOnDismiss) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getParent() == null) {
                    removeAllViews();
                    created = false;
                }
            });
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        int max = getMaxHeight();
        if (max > 0 && max < MeasureSpec.getSize(heightSpec)) {
            heightSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
