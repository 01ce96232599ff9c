/*
 * Stand-in for XPopup's centred popup, which no reachable registry serves.
 * Its content sits in the middle of the screen, as every popup of this stand-in does.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
