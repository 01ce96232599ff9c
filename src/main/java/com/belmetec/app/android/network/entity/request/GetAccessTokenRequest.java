package com.belmetec.app.android.network.entity.request;

/**
 * Query of WeChat's access_token exchange; field names match WeChat's parameters.
 */
public class GetAccessTokenRequest {
    public String appid;
    public String secret;
    public String code;
    /**
     * Field names are the parameter names sent; renaming one changes the request.
     */
    public String grant_type;
}
