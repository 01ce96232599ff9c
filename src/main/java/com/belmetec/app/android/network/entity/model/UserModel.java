package com.belmetec.app.android.network.entity.model;

/**
 * The signed-in user the login answers.
 */
public class UserModel {
}
