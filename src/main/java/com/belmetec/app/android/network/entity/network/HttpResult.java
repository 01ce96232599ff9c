package com.belmetec.app.android.network.entity.network;

/**
 * The server's answer: status true on success, message to show, data the payload.
 */
public class HttpResult<T> {
    /**
     * A missing status field reads as false, which the converter treats as failure.
     */
    private boolean status;
    private String message;
    private T data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
