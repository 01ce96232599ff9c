/*
 * Receives a pay-parameter request's result string or failure message.
 */
package com.belmetec.app.android.network.result;

public interface IGetPayParams {
    void getPayParamsSuccess(String payParams);

    void getPayParamsFailed(String message);
}
