/*
 * Fills the system-settings screen from the shop-info response, but only when its code is "0". It
 * stores the response and account type and shows member and shopkeeper counts. It then picks the
 * vendor name, the address and which rows to show from the account type, and finally reveals the
 * vendor block.
 */
package com.example.robot;

import android.view.View;

import com.selrevik.robot.dataservice.response.ShopInfoResponse;

import app.network.ResponseCallback;

class ShopInfoCallback extends ResponseCallback<ShopInfoResponse> {
	final SystemSettingActivity activity;
	
	ShopInfoCallback(SystemSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ShopInfoResponse response) {
		if (response != null && "0".equals(response.getCode())) {
			activity.shopInfo = response;
			activity.accountType = response.getAccounttype();
			activity.assistantCountText.setText(response.getMembercount());
			activity.shopkeeperCountText.setText(response.getShopkeeperk_count());
			// A missing or non-numeric shop count falls back to 0 through the swallowed exception,
			// and the check below treats that as a single shop.
			int shopCount = 0;
			try {
				shopCount = Integer.parseInt(response.getShop_count());
			} catch (Exception e) {
			}
			// 店主端
			if ("1".equals(activity.accountType)) {
				// Account type 1 takes the merchant name and address; type 2 takes the shop name
				// and address.
				activity.vendorName = response.getMerchant_name();
				activity.address = response.getMerchant_address();
				// With more than one shop, for example "3", the shopkeeper row replaces the
				// assistant row; with 0 or 1 only the assistant row shows.
				if (shopCount > 1) {
					activity.shopkeeperLayout.setVisibility(View.VISIBLE);
					activity.assistantLayout.setVisibility(View.GONE);
				} else {
					activity.shopkeeperLayout.setVisibility(View.GONE);
					activity.assistantLayout.setVisibility(View.VISIBLE);
				}
			} else if ("2".equals(activity.accountType)) {
				activity.vendorName = response.getShopname();
				activity.address = response.getShopaddress();
				// For account type 2, role id "2" hides the assistant row and any other role shows
				// it.
				if ("2".equals(activity.roleId)) {
					activity.assistantLayout.setVisibility(View.GONE);
				} else {
					activity.assistantLayout.setVisibility(View.VISIBLE);
				}
			}
			// For other account types, the name and address fields keep whatever values they held
			// before.
			activity.vendorNameText.setText(activity.vendorName);
			activity.addressText.setText(activity.address);
			activity.vendorLayout.setVisibility(View.VISIBLE);
		}
	}
}
