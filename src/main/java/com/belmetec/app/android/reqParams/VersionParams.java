package com.belmetec.app.android.reqParams;

/**
 * Request body; Gson sends the fields by name.
 */
public class VersionParams {
    /**
     * Sent under the key type; left unset, Gson omits it.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
