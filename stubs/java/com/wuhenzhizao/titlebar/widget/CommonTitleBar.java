/*
 * Stand-in for the CommonTitleBar library's title bar (com.wuhenzhizao.titlebar), which no reachable
 * registry serves. A bar with a back button; a tap on it reports ACTION_LEFT_BUTTON (2) to the listener.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Ignores the library's own title-bar XML attributes and always draws a blue bar with one fixed
 * back label at its left.
 */
public class CommonTitleBar extends FrameLayout {
    public static final int ACTION_LEFT_BUTTON = 2;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClicked(v, ACTION_LEFT_BUTTON, null);
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarListener {
        void onClicked(android.view.View v, int action, String extra);
    }
}
