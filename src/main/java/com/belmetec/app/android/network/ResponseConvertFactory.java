package com.belmetec.app.android.network;

import com.belmetec.app.android.network.entity.network.HttpResult;
import com.belmetec.app.android.network.exception.ApiException;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The unified handling of the server's answers: an HttpResult with status false becomes an
 * ApiException carrying the server message, before its data is read. Other types are left to Gson.
 */
public class ResponseConvertFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try the next converter factory for every other type.
        if (getRawType(type) != HttpResult.class) {
            return null;
        }
        return body -> {
            // The body can be read only once, so the text is kept and parsed twice: first raw for
            // status, then to the full generic type.
            String json = body.string();
            HttpResult<?> result = gson.fromJson(json, HttpResult.class);
            // A body without a status field reads as false and fails too.
            if (!result.getStatus()) {
                throw new ApiException(result.getMessage());
            }
            return gson.fromJson(json, type);
        };
    }
}
