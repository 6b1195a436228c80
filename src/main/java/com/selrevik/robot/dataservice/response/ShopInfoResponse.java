/*
 * Carries merchant and shop details, shown through getters that mostly turn null into empty
 * strings, and on save stores shop name, address and download QR code in shared preferences.
 * saveData lets the base class write first and skips any of its three values that is empty.
 */
package com.selrevik.robot.dataservice.response;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 商家及门店信息
 */
public class ShopInfoResponse extends BaseResponse {

	private String tel;
	private String shop_name;
	private String shop_address;
	private String app_download_url;
	private String app_download_qrcode;
	private String member_count; //粉丝数
	private String shopkeeperk_count; //会员数

	public String getMembercount() {
		// A non-empty count gets the suffix 名 appended, e.g. "12" becomes "12名"; null or ""
		// returns "" with no suffix.
		return TextUtils.isEmpty(member_count)?"":new StringBuilder(member_count).append("名").toString();
	}

	public String getShopname() {
		return shop_name == null ? "" : shop_name;
	}

	public String getShopaddress() {
		return shop_address == null ? "" : shop_address;
	}

	/**
	 * Returned raw and possibly null, as are the two download getters below; getApp_download_url
	 * and getApp_download_qrcode read the same fields but turn null into "".
	 */
	public String getTel() {
		return tel;
	}

	public String getAppdownloadurl() {
		return app_download_url;
	}

	public String getAppdownloadqrcode() {
		return app_download_qrcode;
	}

	@Override
	protected void saveData(SharedPreferences.Editor editor) {
		super.saveData(editor);
		// Empty values are skipped rather than written, so a response without shop_name leaves the
		// stored name as it was.
		if (!TextUtils.isEmpty(shop_name)) {
			editor.putString("prefs_str_shopname", shop_name);
		}
		if (!TextUtils.isEmpty(shop_address)) {
			editor.putString("prefs_str_shopaddress", shop_address);
		}
		if (!TextUtils.isEmpty(app_download_qrcode)) {
			editor.putString("prefs_str_appdownload_qrcode", app_download_qrcode);
		}
	}

	private String accounttype;
	private String merchant_name;
	private String merchant_address;
	private String shop_count; //门店数
	private String remark; //推荐信息
	private String service_tel; //预留电话

	public String getAccounttype() {
		return accounttype == null ? "" : accounttype;
	}
	public String getMerchant_name() {
		return merchant_name == null ? "" : merchant_name;
	}
	public String getMerchant_address() {
		return merchant_address == null ? "" : merchant_address;
	}
	public String getShop_count() {
		return shop_count == null ? "" : shop_count;
	}

	/**
	 * Returns the bare count with no suffix, unlike getMembercount, which reads the same field and
	 * appends 名.
	 */
	public String getMember_count() {
		return member_count == null ? "" : member_count;
	}

	public String getShopkeeperk_count() {
		// Same rule as getMembercount: a non-empty value gets 名 appended, otherwise "".
		return TextUtils.isEmpty(shopkeeperk_count)?"":new StringBuilder(shopkeeperk_count).append("名").toString();
	}

	public String getShop_name() {
		return shop_name == null ? "" : shop_name;
	}
	public String getShop_address() {
		return shop_address == null ? "" : shop_address;
	}
	public String getApp_download_url() {
		return app_download_url == null ? "" : app_download_url;
	}
	public String getApp_download_qrcode() {
		return app_download_qrcode == null ? "" : app_download_qrcode;
	}

	public String getRemark() {
		// Unlike the neighbouring getters, remark is returned raw and may be null.
		return remark;
	}

	public String getService_tel() {
		return service_tel == null ? "" : service_tel;
	}
}
