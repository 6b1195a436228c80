// Stand-in for the Baidu location SDK: same names as the SDK, backed by Android's LocationManager.
package com.baidu.location;

/**
 * One location fix. Without a fix the latitude and longitude are Double.MIN_VALUE.
 */
public class BDLocation {

	private double latitude = Double.MIN_VALUE;
	private double longitude = Double.MIN_VALUE;
	private String addrStr;
	private String city;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}

	void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	void setCity(String city) {
		this.city = city;
	}
}
