/*
 * Carries the login result's role, shop name and address, a permission map and a protocol flag,
 * and on save copies them into shared preferences after the base class's writes.
 */
package com.selrevik.robot.dataservice.response;

import android.content.SharedPreferences;

import java.util.Map;

public class LoginResponse extends BaseResponse {
    private String role_id;
    private String shop_name;
    private String shop_address;
    /**
     * 商家的权限标识（有或没有）
     */
    private Map<String, String> menu_enable;

	private boolean show_electron_protocol;

    @Override
    protected void saveData(SharedPreferences.Editor editor) {
        super.saveData(editor);
        // These three are put without a check, so a null field is passed straight to the editor,
        // which for putString removes that key.
        editor.putString("prefs_str_role_id", role_id);
        editor.putString("prefs_str_shopname", shop_name);
        editor.putString("prefs_str_shopaddress", shop_address);
        // Each permission is looked up by its server key and stored under its own prefs key; a
        // server key missing from the map gives null for that entry.
        if (menu_enable != null) {
            editor.putString("prefs_str_boolean_finance_data", menu_enable
                    .get("statistics_finance_data"));
            editor.putString("prefs_str_boolean_balance",
                    menu_enable.get("balance"));
			editor.putString("prefs_str_shop_finance_search", menu_enable.get("shop_finance_search"));
            editor.putString("prefs_str_phone_gathering", menu_enable.get("phone_gathering"));
            editor.putString("prefs_str_wx_dev_setting", menu_enable.get("wx_dev_setting"));
        }
		// Stored even when the response omits it, in which case the field is still false.
		editor.putBoolean("prefs_boolean_show_electron_protocol", show_electron_protocol);

    }
}
