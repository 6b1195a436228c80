// Stand-in for the Baidu location SDK: same names as the SDK, backed by Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the last known fix of Android's LocationManager (GPS first when the option opens it,
 * then network, then passive) to the registered listeners on the main thread. Once per start()
 * when the scan span is under 1000 ms, else every scan span until stop().
 */
public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locateTask = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		started = true;
		handler.removeCallbacks(locateTask);
		handler.post(locateTask);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locateTask);
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		Location fix = lastKnownFix();
		if (fix == null) {
			return result;
		}
		result.setLatitude(fix.getLatitude());
		result.setLongitude(fix.getLongitude());
		if ("all".equals(option.addrType) && Geocoder.isPresent()) {
			try {
				List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					Address address = addresses.get(0);
					StringBuilder addr = new StringBuilder();
					for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
						addr.append(address.getAddressLine(i));
					}
					result.setAddrStr(addr.toString());
					result.setCity(address.getLocality());
				}
			} catch (Exception e) {
				// no address for this fix
			}
		}
		return result;
	}

	private Location lastKnownFix() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		List<String> providers = new ArrayList<String>();
		if (option.openGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		providers.add(LocationManager.PASSIVE_PROVIDER);
		for (String provider : providers) {
			try {
				Location fix = manager.getLastKnownLocation(provider);
				if (fix != null) {
					return fix;
				}
			} catch (Exception e) {
				// provider missing or not permitted
			}
		}
		return null;
	}
}
