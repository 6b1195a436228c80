/*
 * Holder pairing a label with its detail text, with public fields and matching getters and
 * setters.
 */
package com.selrevik.robot.vip;

public class VipData {
	public String label;
	public String detail;
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getDetail() {
		return detail;
	}
	
	public void setDetail(String detail) {
		this.detail = detail;
	}
}
