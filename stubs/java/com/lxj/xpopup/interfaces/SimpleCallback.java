/*
 * Stand-in for XPopup's popup callback, which no reachable registry serves.
 * onBackPressed returns true when it has handled the back key; false lets the popup dismiss.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface SimpleCallback {
    boolean onBackPressed(BasePopupView popupView);
}
