package com.belmetec.app.android.network.exception;

/**
 * A server answer with status false; the message is the server's.
 */
public class ApiException extends RuntimeException {
    /**
     * Unchecked, so the converter lambda can throw it directly; subscribers get its message.
     */
    public ApiException(String message) {
        super(message);
    }
}
