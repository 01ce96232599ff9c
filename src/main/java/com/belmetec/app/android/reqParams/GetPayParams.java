/*
 * Pay-parameter request body that is filled only through setters. The orderPrice field is a
 * String, and fields left unset stay null, which Gson omits by default.
 */
package com.belmetec.app.android.reqParams;

/**
 * Request body; Gson sends the fields by name.
 */
public class GetPayParams {
    private String userName;
    private String orderId;
    private String orderPrice;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
}
