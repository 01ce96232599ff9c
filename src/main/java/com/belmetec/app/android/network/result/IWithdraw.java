/*
 * Separate success and failure callbacks for withdrawing and for SMS sending.
 */
package com.belmetec.app.android.network.result;

public interface IWithdraw {
    void withdrawSuccess(String msg);

    void withdrawFailed(String msg);

    void sendSmsSuccess(String msg);

    void sendSmsFailed(String msg);
}
