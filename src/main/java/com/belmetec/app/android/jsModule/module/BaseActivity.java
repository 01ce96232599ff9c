package com.belmetec.app.android.jsModule.module;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import com.belmetec.app.android.MyApplication;

import java.util.List;

/**
 * Holds the last options menu so setMenu can rebuild it, and one location listener that is
 * released in onDestroy.
 */
public class BaseActivity extends AppCompatActivity {
    private Menu menu;
    // 位置获取
    private LocationManager mLocationManager;
    private LocationListener locationListener;

    public BaseActivity() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        return true;
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored a menu. Each call replaces every item with
     * a single item of id 0.
     */
    public void setMenu(String title, final Runnable runnable) {
        if(this.menu != null) {
            this.menu.clear();
            MenuItem item = this.menu.add(0, 0, 0, title);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    runnable.run();
                    return true;
                }
            });
            // The item appears in the action bar when space allows.
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    /**
     * Prefers GPS over network. The returned last fix may be null, and is null with neither provider
     * enabled, when no updates are requested. Updates arrive every 3000 ms or 1 m of movement. The
     * previous listener is removed, so only the latest one receives updates.
     */
    public Location getLocation(LocationListener locationListener){
        if (mLocationManager != null && this.locationListener != null) {
            mLocationManager.removeUpdates(this.locationListener);
        }
        this.locationListener = locationListener;
        // 获取LocationManager服务
        mLocationManager = (LocationManager) MyApplication.getInsatnce().getSystemService(Context.LOCATION_SERVICE);
        List<String> providerList = mLocationManager.getProviders(true);  // 获取所有可用的位置提供器
        String provider = null;
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) {
            return null;
        }
        //获取上次定位的地址信息
        Location location = mLocationManager.getLastKnownLocation(provider);
        //设置定位条件
        mLocationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
        return location;
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down.
        if (mLocationManager != null && locationListener != null){
            mLocationManager.removeUpdates(locationListener);  // 在Activity销毁的时候移除
        }
        super.onDestroy();
    }

}
