/*
 * Six states a download moves through, from START to FINISH.
 */
package com.belmetec.app.android.network.download;

/**
 * 下载状态
 */
public enum DownState {
    START, DOWN, PAUSE, STOP, ERROR, FINISH
}
