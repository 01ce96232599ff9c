package com.belmetec.app.android.network.download.DownLoadListener;

/**
 * Android 文件下载 下载成功、失败
 */

public interface IAndroidDown {

    /**
     * 下载成功
     */
    void updateApkSuccess(String filepath);

    /**
     * 下载失败
     */
    void updateApkFail(String error);
}
