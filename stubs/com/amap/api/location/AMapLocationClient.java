// Stands in for AMap's AMapLocationClient (com.amap.api:location) over LocationManager's last known fix and Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private volatile boolean destroyed;

    /** Privacy compliance: the policy names location and was shown. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    /** Privacy compliance: the user agreed to the policy. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy compliance not confirmed: call updatePrivacyShow and updatePrivacyAgree first");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Locates off the main thread and gives the result to the listener on the main thread. */
    public void startLocation() {
        AMapLocationClientOption option = this.option;
        AMapLocationListener listener = this.listener;
        new Thread(() -> {
            // Each start gives exactly one result, the newest last known fix of any provider, and
            // no new fix is requested, unlike AMap's client, which locates afresh and, unless set
            // to once, keeps reporting.
            AMapLocation location = locate(option);
            mainHandler.post(() -> {
                if (!destroyed) listener.onLocationChanged(location);
            });
        }).start();
    }

    /** Releases the client: a result still on its way is dropped. */
    public void onDestroy() {
        destroyed = true;
        listener = null;
    }

    private AMapLocation locate(AMapLocationClientOption option) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (latest == null || fix.getTime() > latest.getTime())) {
                    latest = fix;
                }
            } catch (SecurityException ignored) {
                // a fine provider with only the coarse permission
            }
        }
        if (latest == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败，没有可用的定位结果");
        }
        if (!option.isMockEnable() && latest.isFromMockProvider()) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_SIMULATION_LOCATION, "模拟定位结果");
        }
        AMapLocation location = new AMapLocation(latest);
        if (option.isNeedAddress()) {
            try {
                // The address comes from the platform Geocoder rather than AMap's service; an
                // empty answer or an IOException here replaces the whole fix with an error result.
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(latest.getLatitude(), latest.getLongitude(), 1);
                if (addresses == null || addresses.isEmpty()) {
                    return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败，没有找到所在地址");
                }
                Address address = addresses.get(0);
                location.province = orEmpty(address.getAdminArea());
                // municipalities (北京市, 上海市 ...) have no separate locality
                location.city = address.getLocality() != null ? address.getLocality() : location.province;
                location.district = orEmpty(address.getSubLocality());
            } catch (IOException e) {
                return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "逆地理编码失败: " + e.getMessage());
            }
        }
        return location;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
