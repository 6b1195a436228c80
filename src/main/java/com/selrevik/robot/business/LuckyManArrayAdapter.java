/*
 * Binds each winner record to a winninglist_item row, showing avatar, nickname, prize, like count,
 * time and a redemption status. Rows are recycled, so each bind resets text colours and mask
 * visibility before the state branch changes them.
 */
package com.selrevik.robot.business;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.LuckyMan;
import com.selrevik.robot.image.AsyncImageView;

import java.util.List;

public class LuckyManArrayAdapter extends ArrayAdapter<LuckyMan> {

	public LuckyManArrayAdapter(Context context, List<LuckyMan> lucks) {
		// Resource id 0 is passed because getView inflates its own layout and never falls back to
		// ArrayAdapter's default view.
		super(context, 0, lucks);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be an Activity, since the inflater is taken from it; any other Context
		// throws ClassCastException here.
		Activity context = (Activity) getContext();
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(
					R.layout.winninglist_item, null);
		}

		LuckyMan luck = getItem(position);
		AsyncImageView userImage = (AsyncImageView) convertView
				.findViewById(R.id.img_user);
		userImage.setPlaceholderMode(1);
		userImage.loadMaskedUrl(luck.getHead_image(), -1);

		// The mask is hidden by default and shown only for expired rows; resetting it here stops a
		// recycled expired row from masking a live one.
		View maskView = convertView.findViewById(R.id.img_user_mask);
		maskView.setVisibility(View.GONE);

		TextView nameView = (TextView) convertView.findViewById(R.id.user_name);
		nameView.setTextColor(0xFF333333);
		nameView.setText(luck.getNick_name());

		TextView prizeView = (TextView) convertView.findViewById(R.id.prizeinfo);
		prizeView.setTextColor(0xFF666666);
		prizeView.setText(luck.getAward_tip() + "1份");

		TextView zanView = (TextView) convertView.findViewById(R.id.zan);
		// Like count and time share one colour, which the expired branch replaces.
		int color = 0xFF999999;
		zanView.setTextColor(color);
		zanView.setText("已获" + luck.getLike_count() + "人点赞");

		TextView timeView = (TextView) convertView.findViewById(R.id.time);
		timeView.setTextColor(color);
		timeView.setText(luck.getTime());

		TextView statusView = (TextView) convertView.findViewById(R.id.status);
		String info = "";
		// States "0" and "1" each set their own status colour, and award type "0" chooses the
		// redeem wording over the use wording; for example, state "1" with type "2" shows 已使用.
		// State "2" recolours every text and shows the mask, and any other state leaves the status
		// text empty.
		String state = luck.getState();
		if ("0".equals(state)) {
			statusView.setTextColor(0xFFFF0000);
			String awardType = luck.getAward_type();
			if ("0".equals(awardType)) {
				info = "未兑奖";
			} else {
				info = "未使用";
			}
		} else if ("1".equals(state)) {
			statusView.setTextColor(0xFF4CAC00);
			String awardType = luck.getAward_type();
			if ("0".equals(awardType)) {
				info = "已兑奖";
			} else {
				info = "已使用";
			}
		} else if ("2".equals(state)) {
			// expired entries are greyed out and the avatar is masked
			int color2 = 0xFFCCCCCC;
			statusView.setTextColor(color2);
			timeView.setTextColor(color2);
			zanView.setTextColor(color2);
			prizeView.setTextColor(color2);
			nameView.setTextColor(color2);
			maskView.setVisibility(View.VISIBLE);

			info = "已过期";
		}
		statusView.setText(info);

		return convertView;
	}
}
