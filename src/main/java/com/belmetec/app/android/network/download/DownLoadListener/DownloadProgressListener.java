package com.belmetec.app.android.network.download.DownLoadListener;

/**
 * Android 文件下载进度
 */

public interface DownloadProgressListener {

    /**
     * 返回进度
     */
    void update(long read, long count, boolean done);
}
