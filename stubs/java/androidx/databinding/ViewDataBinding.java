/*
 * Stand-in for androidx.databinding (the data binding runtime), which no reachable registry serves.
 * Only what this app calls: a binding holds the root view of its layout.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * Takes only the root view, unlike the library's constructor, which also takes a binding
     * component and a local field count.
     */
    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
