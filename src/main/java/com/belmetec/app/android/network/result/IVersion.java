/*
 * Receives the offered VersionInfo on success, or a failure message.
 */
package com.belmetec.app.android.network.result;

import com.belmetec.app.android.network.entity.model.VersionInfo;

public interface IVersion {
    void getVersionSuccess(VersionInfo data);

    void getVersionFailed(String message);
}
