/*
 * Answers a JavaScript call from a WebView with one JSON string holding the current Wi-Fi name and
 * access point plus the last known coordinates. PositioningClockIn first builds the Wi-Fi part in
 * getWifiInfo, which chooses a lookup by Android API level, then adds latitude and longitude from
 * the shared GPSHelper instance. A JSONException in either step is only printed, so the caller
 * still receives whatever keys were filled.
 */
package com.belmetec.app.android.jsModule.jsInterface;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.belmetec.app.android.utils.GPSHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class JSInterface {
    /**
     * Kept for the object's life; PositioningClockIn casts it to Activity, so it must be one.
     */
    private Context mContext;

    public JSInterface(Context c){
        mContext = c;
    }

    private JSONObject getWifiInfo(Activity activity){
        JSONObject object =  new JSONObject();
        try {
            // This branch is taken only for API 27 and for 29 and above, and only 27 fills
            // anything, so on 29 and above the object stays empty. API 28 and anything below 27 go
            // to the WifiManager branch.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.O&&Build.VERSION.SDK_INT!=Build.VERSION_CODES.P){
                if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O_MR1){
                    ConnectivityManager manager= (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info= manager.getActiveNetworkInfo();
                    if (info!=null&&info.isConnected()&&info.getExtraInfo()!=null){
                        // The network's extra info carries the SSID in quotes, so the quotes are
                        // stripped, e.g. "Office" becomes Office.
                        object.put("SSID", info.getExtraInfo().replace("\"",""));
                    }
                }
            }
            else {
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Below API 19 both values are passed through as returned, without stripping
                // quotes.
                if (Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT){
                    object.put("SSID", wifiInfo.getSSID());
                    object.put("BSSID",wifiInfo.getBSSID());
                }else {
                    object.put("SSID", wifiInfo.getSSID().replace("\"",""));
                    // Without a Wi-Fi connection the BSSID is null and stays out of the answer.
                    object.put("BSSID", wifiInfo.getBSSID() == null ? null : wifiInfo.getBSSID().replace("\"",""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private Location getLocationInfo(){
        return GPSHelper.getInstance(mContext).getLastKnowLocation();
    }

    @JavascriptInterface
    public String PositioningClockIn(){
        JSONObject object = getWifiInfo((Activity) mContext);

        try {
            // Coordinates are sent as strings, for example "39.9"; with no known location they stay out.
            Location location = getLocationInfo();
            if (location != null) {
                object.put("strlatitude", String.valueOf(location.getLatitude()));
                object.put("strlongitude", String.valueOf(location.getLongitude()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
