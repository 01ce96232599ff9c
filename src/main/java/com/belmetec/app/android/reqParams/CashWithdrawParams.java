/*
 * Withdrawal request body that is filled only through setters. With Gson's default settings, a
 * field that is never set stays null and is left out of the JSON.
 */
package com.belmetec.app.android.reqParams;

/**
 * Request body; Gson sends the fields by name.
 */
public class CashWithdrawParams {
    private String paymentMethod;
    private String smsCode;
    private String userName;
    private String payUrl;
    /**
     * The price is kept as a String, so the amount is sent exactly as it was set, with no number
     * formatting.
     */
    private String price;
    private String paymentPassword;

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }
}
