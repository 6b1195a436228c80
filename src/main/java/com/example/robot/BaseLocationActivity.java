package com.example.robot;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.robot.utils.MyApplication;

/**
 * 定位的基类
 */
public abstract class BaseLocationActivity extends BaseActivity implements
		com.baidu.location.d_2 {

	protected boolean located = false;

	private com.baidu.location.k_2 locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationClient = ((MyApplication) getApplication()).locationClient;
		locationClient.b(this);
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.c(this);
			locationClient.i();
		}
		super.onDestroy();
	}

	protected void startLocation() {
		AppConstants.logDebug("xch", "startLocation");
		locationClient.h();
	}

	@Override
	public void a(BDLocation location) {
		AppConstants.logDebug("xch", "onReceiveLocation");
		locationClient.i();

		if (location == null || location.d() == Double.MIN_VALUE) {
			location = null;
		} else {
			AppConstants.logDebug("xch", "loc(" + location.e() + ", "
					+ location.d());
			AppConstants.logDebug("xch", "address(" + location.s());
			located = true;
			prefs.edit()
					.putString(
							"prefs_str_lon_lat",
							location.e() + ","
									+ location.d()).commit();// 经度,纬度
		}
		handleLocation(location);
	}

	protected abstract void handleLocation(BDLocation location);

}
