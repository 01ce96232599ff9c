/*
 * Stand-in for GalleryPick's configuration, which no reachable registry serves.
 */
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;

/**
 * Holds only the callback and the multi-select flag, of the library's many options.
 */
public class GalleryConfig {
    final IHandlerCallBack callBack;
    final boolean multiSelect;

    private GalleryConfig(Builder builder) {
        callBack = builder.callBack;
        multiSelect = builder.multiSelect;
    }

    public static class Builder {
        private IHandlerCallBack callBack;
        private boolean multiSelect;

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
