/*
 * Holds the WeChat access_token reply that getAccess_token returns, every field as a String.
 */
package com.belmetec.app.android.network.entity.model;

public class AccessTokenModel {
    public String access_token;
    public String expires_in;
    public String openid;
    public String scope;
    public String unionid;
    public String refresh_token;
}
