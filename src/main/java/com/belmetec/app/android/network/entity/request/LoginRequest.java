package com.belmetec.app.android.network.entity.request;

/**
 * Body of the store login.
 */
public class LoginRequest {
}
