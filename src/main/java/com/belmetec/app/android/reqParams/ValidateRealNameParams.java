/*
 * Real-name validation request body that is filled only through setters. Unset fields stay null,
 * and Gson's default settings drop them from the JSON.
 */
package com.belmetec.app.android.reqParams;

/**
 * Request body; Gson sends the fields by name.
 */
public class ValidateRealNameParams {
    private String userName;
    private String orderId;
    private String type;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
