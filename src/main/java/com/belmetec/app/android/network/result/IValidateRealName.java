/*
 * Receives a real-name validation's data string or failure message.
 */
package com.belmetec.app.android.network.result;

public interface IValidateRealName {
    void validateSuccess(String data);

    void validateFailed(String message);
}
