/*
 * Base for screens that need one location fix: it attaches to the application-wide location client
 * in onCreate, startLocation starts it, and onReceiveLocation stops it, saves the coordinates and
 * hands the result to handleLocation. Subclasses receive null when no fix was obtained.
 */
package com.example.robot;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.MyApplication;

/**
 * 定位的基类
 */
public abstract class BaseLocationActivity extends BaseActivity implements
		com.baidu.location.BDLocationListener {

	protected boolean located = false;

	private com.baidu.location.LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationClient = ((MyApplication) getApplication()).locationClient;
		locationClient.registerLocationListener(this);
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
		}
		super.onDestroy();
	}

	protected void startLocation() {
		AppConstants.logDebug("xch", "startLocation");
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		AppConstants.logDebug("xch", "onReceiveLocation");
		locationClient.stop();

		// A latitude equal to Double.MIN_VALUE counts as no fix and is passed on as null.
		if (location == null || location.getLatitude() == Double.MIN_VALUE) {
			location = null;
		} else {
			AppConstants.logDebug("xch", "loc(" + location.getLongitude() + ", "
					+ location.getLatitude());
			AppConstants.logDebug("xch", "address(" + location.getAddrStr());
			located = true;
			// Saved as "longitude,latitude", for example "116.4,39.9", through a fresh editor
			// committed at once.
			prefs.edit()
					.putString(
							"prefs_str_lon_lat",
							location.getLongitude() + ","
									+ location.getLatitude()).commit();// 经度,纬度
		}
		handleLocation(location);
	}

	protected abstract void handleLocation(BDLocation location);

}
