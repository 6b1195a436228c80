/*
 * Shows one redeemed-award record. onCreate inflates the layout, binds views, reads the
 * "checkedid" extra, shows a loading dialog, and sends an asynchronous detail request.
 * DetailResponseCallback stores the returned record in checkedUser and posts MSG_DETAIL_READY.
 * DetailHandler then calls showDetail, which relabels and hides sections by award type and fills
 * every field, showing a placeholder for empty values.
 */
package com.selrevik.robot.hexiao.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.CheckedUser;
import com.selrevik.robot.dataservice.request.CheckedUserDetailsRequest;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.utils.AppConstants;

import app.network.ApiClient;

public class HeXiaoRecordDetailActivity extends BaseActivity {
	/**
	 * Shared with DetailResponseCallback, which posts it, and DetailHandler, which reacts to it;
	 * both sides must use this same constant.
	 */
	static final int MSG_DETAIL_READY = 10000;
	private static final int MSG_RESERVED = 10001;

	/**
	 * Created during construction, so the handler is attached to the thread that builds the
	 * activity, and the callback can post here to reach showDetail.
	 */
	Handler handler = new DetailHandler(this);

	private LinearLayout contentLayout;
	private AsyncImageView avatarView;
	private TextView nicknameView;
	private TextView awardCodeView;
	private TextView activityTypeView;
	private TextView useTimeView;
	private TextView useCountView;
	private TextView useBetweenView;
	private TextView enableTimeView;
	private TextView checkedAddressView;
	private TextView remarkView;
	private TextView activityNameView;
	private TextView hitTimeView;
	private TextView hitShopNameView;
	private TextView checkedTimeView;
	private TextView checkedShopNameView;
	private TextView checkedUserView;
	private TextView awardTypeView;
	private TextView awardView;
	private TextView backButton;

	Context context;
	/**
	 * Written by DetailResponseCallback before MSG_DETAIL_READY is posted; showDetail dereferences
	 * it without a null check.
	 */
	CheckedUser checkedUser;
	private Intent intent;
	private String checkedId;

	private LinearLayout activityTypeLayout;
	private LinearLayout useCountLayout;
	private LinearLayout useBetweenLayout;
	private TextView enableTimeDescView;
	private LinearLayout remarkLayout;
	private LinearLayout participateLayout;
	private TextView useTimeLabelView;

	/**
	 * setContentView must run before bindViews because every findViewById there searches the
	 * inflated layout. The dialog opened here is dismissed only by DetailResponseCallback.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hexiaorecord_detail);
		bindViews();
		setTitle("核销详情");
		showDialog("正在载入");

		backButton = (TextView) findViewById(R.id.btn_left);
		backButton.setOnClickListener(this);

		loadDetail();
	}

	/**
	 * Besides looking up views, this sets context and checkedId, both of which loadDetail needs,
	 * so it must run first. checkedId is null if the extra was missing.
	 */
	private void bindViews() {
		intent = getIntent();
		checkedId = intent.getStringExtra("checkedid");
		context = this;

		avatarView = (AsyncImageView) findViewById(R.id.img);
		nicknameView = (TextView) findViewById(R.id.nickname);
		awardCodeView = (TextView) findViewById(R.id.awardcode);
		activityTypeView = (TextView) findViewById(R.id.activitytype);
		useTimeView = (TextView) findViewById(R.id.usetime);
		useCountView = (TextView) findViewById(R.id.usecount);
		useBetweenView = (TextView) findViewById(R.id.usebetween);
		enableTimeView = (TextView) findViewById(R.id.enabletime);
		checkedAddressView = (TextView) findViewById(R.id.checkedaddress);
		remarkView = (TextView) findViewById(R.id.remark);
		activityNameView = (TextView) findViewById(R.id.activityname);
		hitTimeView = (TextView) findViewById(R.id.hittime);
		hitShopNameView = (TextView) findViewById(R.id.hitshopname);
		checkedTimeView = (TextView) findViewById(R.id.checkedtime);
		checkedShopNameView = (TextView) findViewById(R.id.checkedshopname);
		checkedUserView = (TextView) findViewById(R.id.checkeduser);

		awardTypeView = (TextView) findViewById(R.id.awardtype);

		contentLayout = (LinearLayout) findViewById(R.id.layout);
		awardView = (TextView) findViewById(R.id.award);

		activityTypeLayout = (LinearLayout) findViewById(R.id.activitytypelayout);
		useCountLayout = (LinearLayout) findViewById(R.id.usecountlayout);
		useBetweenLayout = (LinearLayout) findViewById(R.id.usebetweenlayout);
		enableTimeDescView = (TextView) findViewById(R.id.enabletime_miaoshu);
		remarkLayout = (LinearLayout) findViewById(R.id.remarklayout);
		participateLayout = (LinearLayout) findViewById(R.id.canyulayout);
		useTimeLabelView = (TextView) findViewById(R.id.use_zhongjiang);
	}

	/**
	 * Returns at once; the result arrives later in DetailResponseCallback, which dismisses the
	 * dialog and triggers showDetail.
	 */
	private void loadDetail() {
		CheckedUserDetailsRequest request = new CheckedUserDetailsRequest(context);
		request.setChecked_id(checkedId);
		ApiClient.sendAsync(context, request, new DetailResponseCallback(this));
	}

	/**
	 * Must run only after checkedUser is set. The callback guarantees this by posting
	 * MSG_DETAIL_READY only for a non-null record with code "0".
	 */
	final void showDetail() {
		contentLayout.setVisibility(View.VISIBLE);
		String award_type = checkedUser.getAward_type();

		// Award type "0" is a prize: the between, activity-type, remark, and participation
		// sections are hidden, and the use-time slot shows the hit time instead.
		if ("0".equals(award_type)) {
			awardTypeView.setText("奖品名称");
			useBetweenLayout.setVisibility(View.GONE);
			activityTypeLayout.setVisibility(View.GONE);
			remarkLayout.setVisibility(View.GONE);
			enableTimeDescView.setText("兑奖期限");
			participateLayout.setVisibility(View.GONE);
			useTimeLabelView.setText("中奖时间");
			useTimeView.setText(AppConstants.emptyToNoData(checkedUser.getHit_time()));
		}
		else if ("1".equals(award_type)) {
			awardTypeView.setText("优惠金额");
			useCountLayout.setVisibility(View.VISIBLE);
			enableTimeDescView.setText("有效期限");
			useTimeLabelView.setText("使用时间");
			useTimeView.setText(AppConstants.emptyToNoData(checkedUser.getUse_time()));
		}
		else if ("2".equals(award_type)) {
			awardTypeView.setText("优惠折扣");
			enableTimeDescView.setText("有效期限");
			useTimeLabelView.setText("使用时间");
			useTimeView.setText(AppConstants.emptyToNoData(checkedUser.getUse_time()));
		}
		// The fields below are filled for every award type, even inside sections hidden above.
		awardView.setText(AppConstants.emptyToNoData(checkedUser.getAward()));

		avatarView.setPlaceholderMode(1);
		avatarView.setBackgroundResource(R.drawable.dingdantouxiang);
		avatarView.loadMaskedUrl(checkedUser.getHead_url(), -1);

		nicknameView.setText(AppConstants.emptyToNoData(checkedUser.getNickname()));
		// The award-code label and value share one TextView, separated by fixed spaces.
		awardCodeView.setText("兑奖码     " + AppConstants.emptyToNoData(checkedUser.getAward_code()));
		activityTypeView.setText(AppConstants.emptyToNoData(checkedUser.getAward_type_name()));
		useCountView.setText(AppConstants.emptyToNoData(checkedUser.getUse_count()));
		useBetweenView.setText(AppConstants.emptyToNoData(checkedUser.getUse_between()));
		enableTimeView.setText(AppConstants.emptyToNoData(checkedUser.getEnable_between()));
		checkedAddressView.setText(AppConstants.emptyToNoData(checkedUser.getChecked_address()));
		remarkView.setText(AppConstants.emptyToNoData(checkedUser.getRemark()));
		activityNameView.setText(AppConstants.emptyToNoData(checkedUser.getActivity_name()));
		hitTimeView.setText(AppConstants.emptyToNoData(checkedUser.getHit_time()));
		hitShopNameView.setText(AppConstants.emptyToNoData(checkedUser.getHit_shop_name()));
		checkedTimeView.setText(AppConstants.emptyToNoData(checkedUser.getChecked_time()));
		checkedShopNameView.setText(AppConstants.emptyToNoData(checkedUser.getChecked_shop_name()));
		checkedUserView.setText(AppConstants.emptyToNoData(checkedUser.getChecked_user()));
	}

}
