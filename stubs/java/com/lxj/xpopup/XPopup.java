/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no reachable registry serves.
 * The builder takes the options this app sets; the back callback and destroy-on-dismiss are honoured,
 * the motion options (keyboard, drag, touch outside, centring) have no effect on this plain popup.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private SimpleCallback callback;
        private boolean destroyOnDismiss;

        public Builder(Context context) {
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            this.destroyOnDismiss = destroy;
            return this;
        }

        public Builder isCenterHorizontal(boolean center) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(callback, destroyOnDismiss);
            return popupView;
        }
    }
}
