/*
 * Serves the JavaScript module faceRecognition, whose entry call only walks the storage permission
 * flow. On API 23 and above, a missing WRITE_EXTERNAL_STORAGE grant is requested with code 3.
 * Otherwise requestWriteSdPermission checks again and requests with code 1, and when the
 * permission is already held nothing more happens here. A second chain, from
 * onClickStartDetectLiveness, asks for the camera (code 0), then storage (code 1), and once both
 * are held reaches initSDK, which shows a progress dialog. Permission prompts need getContext() to
 * be an Activity.
 */
package com.belmetec.app.android.jsModule.module;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static androidx.core.app.ActivityCompat.requestPermissions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

public class FaceRecognitionModule extends JsModule{
    /**
     * Request codes tell which prompt a result belongs to in the activity's
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 0;
    private static final int PERMISSION_REQUEST_SD_WRITE = 1;
    private static final int PERMISSION_REQUEST_WRITE = 2;
    private static final int PERMISSION_REQUEST_WRITE_LOGIN = 3;

    @Override
    public String getModuleName() {
        return "faceRecognition";
    }

    @JSBridgeMethod
    public void nav2FaceRecognition() {
        //请求权限
        requestPermission();
    }

    /**
     * Kept across calls so repeated showDialog calls reuse one dialog instead of stacking new
     * ones.
     */
    private ProgressDialog m_Dialog;

    private void showDialog() {
        // The first call shows an indeterminate, non-cancelable progress dialog.
        if(m_Dialog == null){
            m_Dialog =  ProgressDialog.show(getContext(), "请等待...", "正在跳转,请稍后...", true);
        }else{
            // A dialog that exists but is no longer visible is dropped and rebuilt; the recursive
            // call meets a null field, so it recurses only once. A visible dialog is left as it
            // is.
            if(!m_Dialog.isShowing()){
                m_Dialog.dismiss();
                m_Dialog = null;
                showDialog();
            }
        }
    }


    private void requestPermission(){
        //android版本 23及以上
        if (isMarshmallow()) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //其次检查读写权限
                requestPermissions((Activity) getContext(),
                        new String[]{WRITE_EXTERNAL_STORAGE}
                        , PERMISSION_REQUEST_WRITE_LOGIN);
            } else {
                requestWriteSdPermission();
            }
        } else {
            requestWriteSdPermission();
        }
    }

    /**
     * 要求写权限
     */
    private void requestWriteSdPermission() {
        // Unlike the four-argument overload, no API level test is made here.
        int permission = ContextCompat.checkSelfPermission(
                getContext(), WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            //若没有权限则开启请求权限
            requestPermissions((Activity) getContext(),
                    new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_SD_WRITE);
        }
    }

    private void onClickStartDetectLiveness(String key,String key_secret, String fuzzy_threshold, String clear_threshold) {
        //android版本 23及以上
        if (isMarshmallow()) {
            //首先检查摄像头权限
            if (ContextCompat.checkSelfPermission(getContext(),
                    CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions((Activity) getContext(), new String[]{CAMERA}
                        , PERMISSION_REQUEST_CAMERA);
            } else {
                //其次检查读写权限
                requestWriteSdPermission(key,key_secret,fuzzy_threshold,clear_threshold);
            }
        } else {
            requestWriteSdPermission(key,key_secret,fuzzy_threshold,clear_threshold);
        }
    }

    /**
     * Runtime permission prompts exist from API 23; below it the checks are skipped and the flow
     * goes straight on.
     */
    private static boolean isMarshmallow() {
        //版本的判断
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void requestWriteSdPermission(String key,String key_secret, String fuzzy_threshold, String clear_threshold) {
        if (isMarshmallow()) {
            if (ContextCompat.checkSelfPermission(
                    getContext(), WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                //若没有权限则开启请求权限
                requestPermissions((Activity) getContext(), new String[]{WRITE_EXTERNAL_STORAGE}
                        , PERMISSION_REQUEST_SD_WRITE);
            } else {
                initSDK(true,key,key_secret,fuzzy_threshold,clear_threshold);
            }
        } else {
            initSDK(true,key,key_secret,fuzzy_threshold,clear_threshold);
        }
    }

    private void startLiveness(String key,String key_secret, String fuzzy_threshold, String clear_threshold) {
        try {
            Bundle bundle = new Bundle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a true isSuccess shows the wait dialog; both callers pass true.
     */
    private void initSDK(boolean isSuccess,String key,String key_secret, String fuzzy_threshold, String clear_threshold) {
        if(isSuccess){
            showDialog();
        }
    }

    @JSBridgeMethod
    public void nav2AppScan(String url) {
    }
}
