/*
 * Builds the settings screen: shop name and address from stored preferences, rows that open the
 * management, password, about and public-setting screens, and a logout button behind a confirm
 * dialog. The role and flag preferences decide whether the buy button and the public-setting row
 * are shown. Each resume sends a ShopInfoRequest with a callback that gets this activity. onClick
 * dispatches every row on its view id, and the vendor and about rows use shopInfo when it is
 * present.
 */
package com.example.robot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.robot.buy.MobileBuyActivity;
import com.selrevik.robot.dataservice.request.ShopInfoRequest;
import com.selrevik.robot.dataservice.response.ShopInfoResponse;
import com.selrevik.robot.systemsetting.AboutActivity;
import com.selrevik.robot.systemsetting.ManageAssistantActivity;
import com.selrevik.robot.systemsetting.ManageShopKeeperkActivity;
import com.selrevik.robot.account.ResetPwdActivity;
import com.selrevik.robot.systemsetting.PublicSettingActivity;
import com.selrevik.robot.systemsetting.VendorInfoActivity;
import com.selrevik.robot.view.ConfirmDialog;

public class SystemSettingActivity extends BaseActivity {
	/**
	 * Stays null until a shop-info response is stored here; onClick checks it before reading
	 * phone, remark or service number.
	 */
	ShopInfoResponse shopInfo;

	/**
	 * Package-private, so classes in the same package can read or set them; initViews does not set
	 * vendorName, address or accountType.
	 */
	String vendorName, address, roleId, accountType;
	TextView vendorNameText, addressText, assistantCountText, shopkeeperCountText;
	
	LinearLayout shopkeeperLayout;
	LinearLayout assistantLayout;
	private LinearLayout publicSettingLayout;
	LinearLayout vendorLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemsetting);
		initViews();
	}

	private void initViews() {
		// Read before the top bar is built, because the role decides whether the buy button is
		// added.
		roleId = prefs.getString("prefs_str_role_id", "");
		
		setTitle("系统设置");
		// Role "2" gets no buy button; any other value, including the "" default, shows it.
		if(!"2".equals(roleId)) {
			setRightButton("手机收款", R.drawable.select_shoujishoukuanhui,
					this);
		}

		vendorLayout = (LinearLayout) findViewById(R.id.layout_vendor);
		vendorLayout.setOnClickListener(this);
		vendorNameText = (TextView) findViewById(R.id.tv_vendorname);
		vendorNameText.setText(prefs.getString("prefs_str_shopname", ""));
		
		addressText = (TextView) findViewById(R.id.tv_address);
		addressText.setText(prefs.getString("prefs_str_shopaddress", ""));
		
		shopkeeperLayout = (LinearLayout) findViewById(R.id.layout_manageshopkeeperk);
		shopkeeperLayout.setOnClickListener(this);
		shopkeeperCountText = (TextView) findViewById(R.id.tv_shopkeeperkcount);
		
		assistantLayout = (LinearLayout) findViewById(R.id.layout_manageassistant);
		assistantLayout.setOnClickListener(this);
		
		publicSettingLayout = (LinearLayout) findViewById(R.id.layout_publicsetting);
		publicSettingLayout.setOnClickListener(this);
		String devSetting = prefs.getString("prefs_str_wx_dev_setting", "");
		// The public-setting row shows only when the stored string is exactly "true"; a missing
		// preference hides it.
		if("true".equals(devSetting)){
			publicSettingLayout.setVisibility(View.VISIBLE);
		}else{
			publicSettingLayout.setVisibility(View.GONE);
		}
		
		assistantCountText = (TextView) findViewById(R.id.tv_assistantcount);
		
		((LinearLayout) findViewById(R.id.layout_modifypwd)).setOnClickListener(this);

		((LinearLayout) findViewById(R.id.layout_about)).setOnClickListener(this);

		((Button) findViewById(R.id.bt_logout)).setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new request is sent on every resume, so shop details are fetched again whenever the
		// screen comes back.
		new ShopInfoRequest(context).doRequest(new ShopInfoCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Every clickable row registers this activity as listener, so the row is told apart by
		// view id here.
		switch (v.getId()) {
		case R.id.layout_vendor:
			// The vendor row does nothing until shop info is loaded, and the intent carries the
			// name, address and account type fields as they are.
			if (shopInfo != null) {
				Intent intent = new Intent(context, VendorInfoActivity.class);
				intent.putExtra("vendorname", vendorName);
				intent.putExtra("address", address);
				intent.putExtra("phone", shopInfo.getTel());
				intent.putExtra("accounttype", accountType);
				intent.putExtra("remark", shopInfo.getRemark());
				startActivity(intent);
			}
			break;
		case R.id.layout_publicsetting:
			startActivity(new Intent(context, PublicSettingActivity.class));
			break;
		case R.id.layout_manageshopkeeperk:
			startActivity(new Intent(context, ManageShopKeeperkActivity.class));
			break;
		case R.id.layout_manageassistant:
			startActivity(new Intent(context, ManageAssistantActivity.class));
			break;
		case R.id.layout_modifypwd:
			startActivity(new Intent(context, ResetPwdActivity.class).putExtra("from", "modify"));
			break;
		case R.id.layout_about:
			Intent intent = new Intent(context, AboutActivity.class);
			// The about screen opens either way; the service phone extra is added only once shop
			// info is loaded.
			if (shopInfo != null) {
				intent.putExtra("service_tel", shopInfo.getService_tel());
			}
			startActivity(intent);
			break;
		// Reachable only when initViews added the right button, that is, for roles other than "2".
		case R.id.btn_right:// buy
			startActivity(new Intent(context, MobileBuyActivity.class));
			break;
		case R.id.bt_logout:
			// The OK and cancel listeners each receive the dialog instance along with this
			// activity.
			final ConfirmDialog logoutDialog = new ConfirmDialog(context);
			logoutDialog.showLine();
			logoutDialog.setContent("是否退出登录?");
			logoutDialog.setOkButton("确定", new LogoutClickListener(this, logoutDialog));
			logoutDialog.showCenterLine();
			logoutDialog.setCancelButton("取消", new DialogCancelListener(this, logoutDialog));
			logoutDialog.show();
			break;

		default:
			break;
		}
	}
}
