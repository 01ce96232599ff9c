package com.belmetec.app.android.network.entity.model;

/**
 * The app version the server offers; status "1" means the update is forced.
 */
public class VersionInfo {
    private String version;
    /**
     * Kept as a string, so compare it with "1", not with a number. setStatus lets the caller
     * replace the server's value.
     */
    private String status;
    private String downUrl;

    public String getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
