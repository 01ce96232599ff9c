package com.belmetec.app.android.network;

import retrofit2.Converter;

/**
 * The converter factory of the app's own response types. RetrofitUtil adds it after Gson, which
 * converts every type, so it declines all and leaves them to Gson.
 */
public class ResponseConvertFactory extends Converter.Factory {

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory();
    }
}
