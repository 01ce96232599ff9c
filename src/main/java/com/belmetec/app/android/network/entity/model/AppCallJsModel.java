package com.belmetec.app.android.network.entity.model;

/**
 * Payload of the "validateRealName" event, sent to the page as JSON through appCallJs.
 */
public class AppCallJsModel {
    public String type;
    public boolean status;
    /**
     * A null message is left out of Gson's JSON, as is an unset type.
     */
    public String message;
}
