// Stand-in for the Baidu location SDK: same names as the SDK, backed by Android's LocationManager.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
