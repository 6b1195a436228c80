// Stand-in for the Baidu location SDK: same names as the SDK, backed by Android's LocationManager.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	String coorType = "gcj02";
	/** Milliseconds between fixes; below 1000 the client reports one fix per start(). */
	int scanSpan;
	/** "all" asks for the address (street and city) with the fix. */
	String addrType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
