/*
 * Holds the WeChat user profile that getUserinfo returns; every field, sex included, is a public
 * String.
 */
package com.belmetec.app.android.network.entity.model;

public class WXUserinfoModel {
    public String openid;
    public String nickname;
    public String sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;
}
