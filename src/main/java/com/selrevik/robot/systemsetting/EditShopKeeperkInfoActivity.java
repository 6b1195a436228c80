/*
 * Creates or edits a shop keeper. A clerk id of "0" marks a new keeper: both passwords start empty
 * and the confirm row is shown. Otherwise details are requested by id, the phone is locked behind
 * a modify button, and the password fields hold a mask. Watchers and callbacks given this activity
 * work with its package-visible fields, and updateSaveEnabled allows saving only when all text
 * values are set and a cash type is chosen. Saving validates phone and passwords, then sends a
 * create or an edit request.
 */
package com.selrevik.robot.systemsetting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.dataservice.request.CreateShopKeeperkRequest;
import com.selrevik.robot.dataservice.request.EditShopKeeperkRequest;
import com.selrevik.robot.dataservice.request.GetShopKeeperkInfoByIdRequest;
import com.selrevik.robot.view.ClearEditText;
import com.selrevik.robot.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditShopKeeperkInfoActivity extends BaseActivity{

	private boolean isNewKeeperk;
	private Button saveButton;
	private TextView shopNameView;
	private TextView addressView;
	private ClearEditText nameEdit;
	private ClearEditText phoneEdit;
	private Button modifyPhoneButton;
	private LinearLayout rePwdLayout;
	private ClearEditText repwdEdit;
	TextView cashTypeView;
	/**
	 * Request code handed to the cash type dialog together with its handler.
	 */
	static final int REQUEST_CASH_TYPE = 100001;
	private List<Map<String, String>> cashTypeItems = new ArrayList<Map<String, String>>();
	/**
	 * Index i stands for cashier type i + 1, so type 1 is the first name and type 2 the second.
	 */
	static final String[] CASH_TYPE_NAMES = {"门店无收银业务", "mall统一结算 "};
	private SelectDialog cashTypeDialog;
	private Handler cashTypeHandler = new EditShopKeeperkCashTypeHandler(this);
	ClearEditText passwordEdit;
	TextView cashAlertView;
	/**
	 * Shown in place of an existing keeper's real password; if still the mask at save time, an
	 * empty password is sent.
	 */
	private static final String PASSWORD_MASK = "********";
	ShopClerk shopClerk;
	String clerkName;
	String loginMobile;
	String cashTypeName;
	String password = PASSWORD_MASK;
	String rePassword = PASSWORD_MASK;
	int cashierType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editshopkeeperkinfo);
		initViews();
	}

	@SuppressWarnings("static-access")
	private void initViews(){
		this.setTitle("编辑店长");
		for (int i = 0; i < CASH_TYPE_NAMES.length; i++) {
			Map<String, String> map= new HashMap<String, String>();
			// Key "k" holds the cashier type as text, "1" or "2", and "v" holds its display name.
			map.put("k", i+1 + "");
			map.put("v", CASH_TYPE_NAMES[i]);
			cashTypeItems.add(map);
		}
		shopClerk = getIntent().getParcelableExtra("shopclerk");
		if(shopClerk == null){
			// A missing extra gives an empty ShopClerk, so the getters below still have an object
			// to read.
			shopClerk = new ShopClerk();
		}
		if("0".equals(shopClerk.getClerkid())){
			isNewKeeperk = true;
			// A new keeper has no password to mask, so both must be typed before saving.
			password = "";
			rePassword = "";
		}else{
			GetShopKeeperkInfoByIdRequest getShopKeeperkInfoByIdRequest = new GetShopKeeperkInfoByIdRequest(context);
			getShopKeeperkInfoByIdRequest.setClerk_id(shopClerk.getClerkid());
			// Details are requested by clerk id; in the meantime the views below are filled from
			// the passed clerk.
			getShopKeeperkInfoByIdRequest.doRequest(new EditShopKeeperkInfoCallback(this));
		}
		saveButton = (Button) findViewById(R.id.bt_save);
		saveButton.setEnabled(false);
		saveButton.setOnClickListener(this);
		shopNameView = (TextView) findViewById(R.id.tv_shopname);
		shopNameView.setText(shopClerk.getShop_name());
		addressView = (TextView) findViewById(R.id.tv_address);
		addressView.setText(shopClerk.getShop_addr());
		nameEdit = (ClearEditText) findViewById(R.id.edt_name);
		nameEdit.addTextChangedListener(new EditShopKeeperkNameTextWatcher(this));
		phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
		phoneEdit.addTextChangedListener(new EditShopKeeperkPhoneTextWatcher(this));
		if(!isNewKeeperk){
			nameEdit.setText(shopClerk.getClerkname());
			// An existing keeper's phone can only be edited after pressing the modify button.
			phoneEdit.setEnabled(false);
			phoneEdit.setText(shopClerk.getLoginmobile());
			modifyPhoneButton = (Button) findViewById(R.id.btn_modifyphone);
			modifyPhoneButton.setVisibility(View.VISIBLE);
			modifyPhoneButton.setOnClickListener(this);
		}
		passwordEdit = (ClearEditText) findViewById(R.id.edt_pwd);
		// Set before the watcher is attached, so this initial mask or empty text does not reach
		// the watcher.
		passwordEdit.setText(password);
		passwordEdit.addTextChangedListener(new EditShopKeeperkPasswordTextWatcher(this));
		passwordEdit.setOnFocusChangeListener(new EditShopKeeperkFocusListener(this));
		rePwdLayout = (LinearLayout) findViewById(R.id.layout_repwd);
		if(isNewKeeperk){
			rePwdLayout.setVisibility(View.VISIBLE);
		}
		repwdEdit = (ClearEditText) findViewById(R.id.edt_repwd);
		repwdEdit.addTextChangedListener(new EditShopKeeperkRePasswordTextWatcher(this));
		cashTypeView = (TextView) findViewById(R.id.tv_cashtype);
		cashTypeView.setOnClickListener(this);
		cashTypeView.addTextChangedListener(new EditShopKeeperkCashTypeTextWatcher(this));
		cashTypeDialog = new SelectDialog(context, "请选择收银设置", cashTypeItems, cashTypeHandler, REQUEST_CASH_TYPE);
		cashAlertView = (TextView) findViewById(R.id.tv_alert_cash);
	}
	
	final void fillFields(){
		if(shopClerk != null){
			shopNameView.setText(shopClerk.getShop_name());
			addressView.setText(shopClerk.getShop_addr());
			nameEdit.setText(shopClerk.getClerkname());
			phoneEdit.setText(shopClerk.getLoginmobile());
			try{
				// A null or non-numeric value is swallowed, and cashierType keeps its earlier
				// value, 0 if never set.
				cashierType = Integer.parseInt(shopClerk.getCashier_type());
			}catch(Exception ex){}
			if(cashierType > 0){
				// Maps the 1-based type to an array index, e.g. type 2 shows CASH_TYPE_NAMES[1].
				cashTypeView.setText(CASH_TYPE_NAMES[cashierType - 1]);
			}
		}
	}
	
	private void toggleCashTypeDialog(){
		if(cashTypeDialog.isShowing()){
			cashTypeDialog.dismiss();
		}else{
			cashTypeDialog.show();
		}
	}
	
	final void updateSaveEnabled(){
		if(!TextUtils.isEmpty(rePassword) && !TextUtils.isEmpty(clerkName) && !TextUtils.isEmpty(loginMobile) &&
				!TextUtils.isEmpty(password) && cashierType != 0){
			saveButton.setEnabled(true);
		}else{
			saveButton.setEnabled(false);
		}
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_cashtype:
			toggleCashTypeDialog();
			break;
		case R.id.btn_modifyphone:
			modifyPhoneButton.setVisibility(View.GONE);
			phoneEdit.setEnabled(true);
			clearPasswordFields();
			phoneEdit.requestFocus();
			this.findViewById(R.id.divider_phonne).setVisibility(View.GONE);
			((TextView) this.findViewById(R.id.tv_alert_phone)).setVisibility(View.VISIBLE);
			break;
		case R.id.bt_save:
			// Checks run in order: phone (11 characters, leading "1"), confirm length of at least
			// 8, then equality; only the first failure is shown.
			if(loginMobile.length() != 11 || !loginMobile.startsWith("1")){
				showToast("手机号码错误，请重新输入");
			}else if(rePassword.length() < 8){
				showToast("密码格式错误，需要8-16位数字和字母组成");
			}else if(!rePassword.equals(password)){
				showToast("两次填写的密码不一致，请重新输入");
			}else{
				showDialog("");
				if(isNewKeeperk){
					CreateShopKeeperkRequest createShopKeeperkRequest = new CreateShopKeeperkRequest(context);
					createShopKeeperkRequest.setShop_id(shopClerk.getShopid());
					createShopKeeperkRequest.setClerk_name(clerkName);
					createShopKeeperkRequest.setLogin_mobile(loginMobile);
					createShopKeeperkRequest.setLogin_password(password.equals(PASSWORD_MASK)? "" : password);
					createShopKeeperkRequest.setCashier_type(cashierType + "");
					createShopKeeperkRequest.doRequest(new EditShopKeeperkCreateCallback(this));
				}else{
					EditShopKeeperkRequest editShopKeeperkRequest = new EditShopKeeperkRequest(context);
					shopClerk.setClerk_name(clerkName);
					shopClerk.setLogin_password(password.equals(PASSWORD_MASK)? "" : password);
					shopClerk.setCashier_type(cashierType + "");
					editShopKeeperkRequest.setShopKeeperk(shopClerk);
					// An unchanged phone is sent as an empty new mobile; only a different number
					// is sent.
					editShopKeeperkRequest.setNewlogin_mobile(loginMobile.equals(shopClerk.getLoginmobile())? "" : loginMobile);
					editShopKeeperkRequest.doRequest(new EditShopKeeperkSaveCallback(this));
				}
			}
			break;
		}
	}
	
	final void clearPasswordFields(){
		// Acts only while the confirm row is hidden, i.e. on the first call for an existing
		// keeper; later calls change nothing. Clearing both values means a changed phone cannot be
		// saved until a new password is typed and confirmed.
		if(rePwdLayout.getVisibility() == View.GONE){
			rePassword = "";
			password = "";
			rePwdLayout.setVisibility(View.VISIBLE);
			repwdEdit.setText("");
			// Cleared after the fields are reset, so any watcher reacting here sees empty values.
			passwordEdit.setText("");
		}
	}
}
