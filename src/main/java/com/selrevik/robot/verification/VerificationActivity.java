/*
 * Screen for checking and redeeming prize codes. A typed code is checked through
 * checkAwardRequest, which CheckAwardCallback answers, while a code returned by the scan screen is
 * shown straight from its result. showAwardResult fills either the coupon panel or the
 * physical-prize panel, and offers the redeem button only for state "0". Redeem opens a
 * confirmation dialog whose OK handler sends giveAwardRequest; VerifyCallback then clears the
 * input and hides the result on success. The helper classes read the package-private fields
 * giveAwardRequest, codeInput and resultScroll directly, so those fields must stay visible within
 * the package.
 */
package com.selrevik.robot.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.CheckedUser;
import com.selrevik.robot.dataservice.request.CheckUserAwardRequest;
import com.selrevik.robot.dataservice.request.GiveUserAwardRequest;
import com.selrevik.robot.dataservice.response.CheckUserAwardResponse;
import com.selrevik.robot.hexiao.record.HeXiaoRecordListActivity;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.view.ClearEditText;
import com.selrevik.robot.view.ConfirmDialog;
import com.elreza.code.ScanActivity;

/**
 * 奖品兑换核销类
 */
public class VerificationActivity extends BaseActivity {
	
	/**
	 * Package-private because ConfirmClickListener sets the ticket on it and sends it; the one
	 * instance is reused for every redeem.
	 */
	GiveUserAwardRequest giveAwardRequest;
	private CheckUserAwardRequest checkAwardRequest;
	
	private TextView warnText;
	private LinearLayout warnLayout;
	/**
	 * Shared by both panels; showAwardResult makes it visible only when the shown award's state is
	 * "0".
	 */
	private Button verifyButton;
	private ImageView scanButton;
	private TextView searchButton;
	/**
	 * Package-private so VerifyCallback can hide it after a successful redeem; verify also hides
	 * it before each check.
	 */
	ScrollView resultScroll; // 查询结果
	/**
	 * Package-private so VerifyCallback can clear it after a successful redeem; verify and
	 * showVerifyConfirm both read its text.
	 */
	ClearEditText codeInput; // 兑奖码
	
	/**优惠券**/
	private LinearLayout couponLayout;
	private AsyncImageView headImage; // 头像
	private TextView nicknameText; // 用户昵称
	private TextView awardTypeText; // 奖券类型名称
	private TextView awardTypeLabel; // 优惠类型：显示为优惠金额或优惠折扣
	private TextView awardText; // 优惠金额
	private TextView useTimeText; // 可使用时间
	private TextView useCountText; // 使用次数
	private TextView usePeriodText; // 可使用时间段
	private TextView validityText; // 有效期
	private TextView checkedAddressText; // 兑奖地址
	private TextView remarkText; // 其他说明
	private ImageView usedSignImage; // 已兑奖标签
	
	/**活动信息 **/
	private TextView activityNameText; // 活动名称
	private TextView hitTimeText; // 中奖时间
	private TextView hitShopNameText; // 中奖商家
	
	/***实物兑奖***/
	private LinearLayout prizeLayout;
	private AsyncImageView prizeImage; // 实物图片
	private TextView prizeNameText; // 实物名字
	private AsyncImageView prizeHeadImage; // 头像
	private TextView prizeNicknameText; // 用户昵称
	private TextView prizeActivityText; // 所在活动
	private TextView prizeTimeText; // 中奖时间
	private TextView prizeStoreText; // 中奖商家
	private TextView prizeValidityText; // 有效期
	private TextView prizeAddressText; // 兑奖地址
	private ImageView prizeUsedSignImage; // 已兑奖标签

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verification);
		
		// Both requests are created once here and reused, with the ticket set again before every
		// send.
		giveAwardRequest = new GiveUserAwardRequest(context);
		checkAwardRequest = new CheckUserAwardRequest(context);
		
		initViews();
	}
	
	private void showVerifyConfirm() {
		// The code is read now and stored in ConfirmClickListener, so edits made while the dialog
		// is open do not change what gets redeemed.
		final String code = codeInput.getText().toString();
		final ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.showLine();
		dialog.showCenterLine();
		dialog.setContent("您确认要核销奖品吗？");
		dialog.setCancelButton("取消", new CancelClickListener(this, dialog));
		dialog.setOkButton("确定", new ConfirmClickListener(this, dialog, code));
		dialog.show();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// The right title button has no field in this class, so it is matched by its id in the
		// last branch.
		if(view.equals(searchButton)){
			verify(); 
		}else if(view.equals(verifyButton)){
			showVerifyConfirm();
		}else if(view.equals(scanButton)){
			Intent intent = new Intent(context, ScanActivity.class);
			startActivityForResult(intent, 1986);
		}else if(view.getId() == R.id.btn_right){
			// 核销记录
			startActivity(new Intent(this, HeXiaoRecordListActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 1986 is handled. The scanned code fills the input and the
		// CheckedUser extra is shown directly, with no check request; if that extra is null,
		// nothing is shown.
		if(resultCode == 1986){
			CheckedUser checkedUser = data.getParcelableExtra("resp");
			String code = data.getStringExtra("code");
			codeInput.setText(code);
			showAwardResult(null, checkedUser);
		}
	}

	@Override
	public void loadData() {
		// loadable stays true from verify until CheckAwardCallback answers, and in that window
		// hasLoadData is cleared before the base load. When loadable is false, hasLoadData keeps
		// the true set by the last verify, so unless super.loadData changes it, the current code
		// is checked again.
		if(loadable){
			hasLoadData = false;
		}
		super.loadData(); 
		if(hasLoadData){
			verify();
		}
	}
	
	/**
	 * 验证奖品 
	 */
	private void verify() {
		// Both flags are set before the empty-code check, so they change even when only the toast
		// is shown.
		loadable = true; hasLoadData = true;
		
		// The old result is hidden first, so a failed or empty check leaves no stale result on
		// screen.
		resultScroll.setVisibility(View.GONE);
		String code = codeInput.getText().toString();
		if(!TextUtils.isEmpty(code)){
			// The wait dialog opened here is closed by CheckAwardCallback.
			showDialog("");
			checkAwardRequest.setAward_ticket(code);
			checkAwardRequest.doRequest(new CheckAwardCallback(this));
		}else{
			showToast("请输入兑奖码");
		}
	}

	/**
	 * 展示兑奖结果
	 * @param result
	 */
	void showAwardResult(CheckUserAwardResponse result, CheckedUser checkedUser) {
		// A server response takes precedence over the passed CheckedUser. The scan path passes
		// null for result, and the request path passes null for checkedUser.
		if(result != null){
			checkedUser = result.getCheckedUser();
		}
		if(checkedUser != null){
			String awardType = checkedUser.getAward_type();
			
			resultScroll.setVisibility(View.VISIBLE);
			
			// Types "1" and "2" are coupons and "0" is a physical prize. Any other type makes the
			// scroll visible while both panels, the warning and the button keep their previous
			// visibility.
			if("1".equals(awardType) |"2".equals(awardType)){ // 优惠券
				couponLayout.setVisibility(View.VISIBLE);
				prizeLayout.setVisibility(View.GONE);
				
				headImage.loadMaskedUrl(checkedUser.getHead_url(), -1);
				nicknameText.setText(checkedUser.getNickname());
				awardTypeText.setText(checkedUser.getAward_type_name());
				// 优惠券类型
				if("1".equals(awardType)){
					awardTypeLabel.setText("优惠金额");
				}else if("2".equals(awardType)){
					awardTypeLabel.setText("优惠折扣");
				}
				awardText.setText(checkedUser.getAward());
				useTimeText.setText(checkedUser.getUse_time());
				useCountText.setText(checkedUser.getUse_count());
				usePeriodText.setText(checkedUser.getUse_between());
				validityText.setText(checkedUser.getEnable_between());
				checkedAddressText.setText(checkedUser.getChecked_address());
				remarkText.setText(checkedUser.getRemark());
				activityNameText.setText(checkedUser.getActivity_name());
				hitTimeText.setText(checkedUser.getHit_time());
				hitShopNameText.setText(checkedUser.getHit_shop_name());
				
				// 核销状态
				String state = checkedUser.getState();
				// State "0" is the only state that shows the warning and the redeem button. States
				// "1", "2" and "3" each show their own sign image and hide both, using INVISIBLE
				// so the space stays reserved. Any other state leaves the sign, warning and button
				// as they were.
				if("0".equals(state)){
					usedSignImage.setVisibility(View.GONE);
					warnLayout.setVisibility(View.VISIBLE);
					verifyButton.setVisibility(View.VISIBLE);
				}else if("1".equals(state)){
					usedSignImage.setVisibility(View.VISIBLE);
					usedSignImage.setImageResource(R.drawable.yishiyongicon);
					warnLayout.setVisibility(View.INVISIBLE);
					verifyButton.setVisibility(View.INVISIBLE);
				}else if("2".equals(state)){
					usedSignImage.setVisibility(View.VISIBLE);
					usedSignImage.setImageResource(R.drawable.yiduijiangicon);
					warnLayout.setVisibility(View.INVISIBLE);
					verifyButton.setVisibility(View.INVISIBLE);
				}else if("3".equals(state)){
					usedSignImage.setVisibility(View.VISIBLE);
					usedSignImage.setImageResource(R.drawable.yiguoqiicon);
					warnLayout.setVisibility(View.INVISIBLE);
					verifyButton.setVisibility(View.INVISIBLE);
				}
			}else if("0".equals(awardType)){ // 实物奖品
				prizeLayout.setVisibility(View.VISIBLE);
				couponLayout.setVisibility(View.GONE);
				
				prizeImage.loadUrl(checkedUser.getPrize_image());
				// The award field doubles as the prize name in this panel.
				prizeNameText.setText(checkedUser.getAward());
				prizeHeadImage.loadMaskedUrl(checkedUser.getHead_url(), -1);
				prizeNicknameText.setText(checkedUser.getNickname());
				prizeActivityText.setText(checkedUser.getActivity_name());
				prizeTimeText.setText(checkedUser.getHit_time());
				prizeStoreText.setText(checkedUser.getHit_shop_name());
				prizeValidityText.setText(checkedUser.getEnable_between());
				prizeAddressText.setText(checkedUser.getChecked_address());
				
				// 核销状态
				String state = checkedUser.getState();
				// Same state rules as the coupon panel, but with prizeUsedSignImage; warnLayout
				// and verifyButton are the same views in both panels.
				if("0".equals(state)){
					prizeUsedSignImage.setVisibility(View.GONE);
					warnLayout.setVisibility(View.VISIBLE);
					verifyButton.setVisibility(View.VISIBLE);
				}else if("1".equals(state)){
					prizeUsedSignImage.setVisibility(View.VISIBLE);
					prizeUsedSignImage.setImageResource(R.drawable.yishiyongicon);
					warnLayout.setVisibility(View.INVISIBLE);
					verifyButton.setVisibility(View.INVISIBLE);
				}else if("2".equals(state)){
					prizeUsedSignImage.setVisibility(View.VISIBLE);
					prizeUsedSignImage.setImageResource(R.drawable.yiduijiangicon);
					warnLayout.setVisibility(View.INVISIBLE);
					verifyButton.setVisibility(View.INVISIBLE);
				}else if("3".equals(state)){
					prizeUsedSignImage.setVisibility(View.VISIBLE);
					prizeUsedSignImage.setImageResource(R.drawable.yiguoqiicon);
					warnLayout.setVisibility(View.INVISIBLE);
					verifyButton.setVisibility(View.INVISIBLE);
				}
			}
		}else{ // 没有数据
			// A scan result without a user reaches this branch with result null and shows nothing;
			// a server response without a user shows its message.
			if(result != null){
				showNoData(result.getMsg());
			}
		}
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		int display_width = getWindowManager().getDefaultDisplay().getWidth();
		setTitle("奖品核销");
		setRightButton("核销记录", 14, getResources().getColorStateList(R.drawable.select_txt_black_press), -1, this);

		warnText = (TextView) findViewById(R.id.warn_text);
		warnLayout = (LinearLayout) findViewById(R.id.warn_text_layout);
		resultScroll = (ScrollView) findViewById(R.id.myScrollView);

		verifyButton = (Button) findViewById(R.id.verification);
		verifyButton.setOnClickListener(this);
		scanButton = (ImageView) findViewById(R.id.scan);
		scanButton.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		codeInput = (ClearEditText) findViewById(R.id.scan_code);

		couponLayout = (LinearLayout) findViewById(R.id.quan);
		headImage = (AsyncImageView) findViewById(R.id.wechat_img);
		headImage.setBackgroundResource(R.drawable.dingdantouxiang);
		headImage.setPlaceholderMode(1);
		nicknameText = (TextView) findViewById(R.id.wechat_name);
		awardTypeText = (TextView) findViewById(R.id.youhui_type_content); // 优惠券类型
		awardTypeLabel = (TextView) findViewById(R.id.youhui_count_view);
		awardText = (TextView) findViewById(R.id.youhui_count_content);
		useTimeText = (TextView) findViewById(R.id.used_time_content); // 可使用时间
		useCountText = (TextView) findViewById(R.id.used_count_content); // 次数限制
		usePeriodText = (TextView) findViewById(R.id.used_shiduan_content); // 可使用时间段
		validityText = (TextView) findViewById(R.id.youxiaoqi_content); // 有效期
		checkedAddressText = (TextView) findViewById(R.id.duijiang_location_content); // 核销地点
		remarkText = (TextView) findViewById(R.id.other_desc_content); // 其他说明
		usedSignImage = (ImageView) findViewById(R.id.used_sign); // 已兑奖标签
		
		activityNameText = (TextView) findViewById(R.id.activity_content); // 活动名称
		hitTimeText = (TextView) findViewById(R.id.zhongjiang_time_content); // 中奖时间
		hitShopNameText = (TextView) findViewById(R.id.zhongjiang_store_content); // 中奖商家

		prizeLayout = (LinearLayout) findViewById(R.id.shiwu);
		prizeImage = (AsyncImageView) findViewById(R.id.shiwu_img);
		prizeImage.setPlaceholderMode(0);
		// The image fills the display width at a 640:412 ratio. Multiplying before dividing keeps
		// precision: a 1080-pixel width gives 412 * 1080 / 640 = 444960 / 640 = 695 after integer
		// division.
		prizeImage.setLayoutParams(new LinearLayout.LayoutParams(display_width, (412 * display_width / 640)));
		prizeNameText = (TextView) findViewById(R.id.shiwu_name);
		prizeHeadImage = (AsyncImageView) findViewById(R.id.wechat_img_shiwu);
		prizeNicknameText = (TextView) findViewById(R.id.wechat_name_shiwu);
		prizeActivityText = (TextView) findViewById(R.id.shiwu_activity_content); // 所在活动
		prizeTimeText = (TextView) findViewById(R.id.shiwu_time_content); // 中奖时间
		prizeStoreText = (TextView) findViewById(R.id.shiwu_store_content); // 中奖商家
		prizeValidityText = (TextView) findViewById(R.id.shiwu_qixian_content); // 有效期
		prizeAddressText = (TextView) findViewById(R.id.shiwu_desc_content); // 兑奖地址
		prizeUsedSignImage = (ImageView) findViewById(R.id.shiwu_used_sign);
	}
}
