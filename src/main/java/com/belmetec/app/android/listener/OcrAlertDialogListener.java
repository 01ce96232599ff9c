/*
 * Callback that receives the clicked View from OcrActivity's post-capture dialog.
 */
package com.belmetec.app.android.listener;

import android.view.View;

/**
 * OcrActivity 实人认证拍照成功后对话框监听事件
 */
public interface OcrAlertDialogListener {
    void onClick(View v);
}
