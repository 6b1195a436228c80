/*
 * Binds checked-user records to hexiao_list_item rows, each showing an avatar, nickname, award,
 * and time with state. Rows are recycled through a ViewHolder kept in the view's tag. Each row
 * gets a CheckedUserClickListener that opens the detail screen. The checkedUsers list is public so
 * that ListHandler can append pages to it or clear it, then call notifyDataSetChanged.
 */
package com.selrevik.robot.hexiao.record;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.CheckedUser;
import com.selrevik.robot.image.AsyncImageView;
import com.selrevik.robot.utils.AppConstants;

import java.util.List;

public class CheckedUserAdapter extends BaseAdapter {
	/**
	 * The adapter shows this exact list object, so ListHandler's in-place addAll or clear appears
	 * after notifyDataSetChanged.
	 */
	public List<CheckedUser> checkedUsers;
	Context context;

	public CheckedUserAdapter(Context context, List<CheckedUser> checkedUsers) {
		this.checkedUsers = checkedUsers;
		this.context = context;
	}

	@Override
	public int getCount() {
		return checkedUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return checkedUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available, so one is inflated and given a
		// new holder; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.hexiao_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CheckedUser checkedUser = checkedUsers.get(position);

		// These are set on every bind because a recycled row can still hold the image from the
		// record it showed before.
		viewHolder.getAvatarView().setPlaceholderMode(1);
		viewHolder.getAvatarView().setBackgroundResource(R.drawable.dingdantouxiang);
		viewHolder.getAvatarView().loadMaskedUrl(checkedUser.getHead_url(), -1);
		viewHolder.getNicknameView().setText(AppConstants.nullToEmpty(checkedUser.getNickname()));
		viewHolder.getAwardView().setText(AppConstants.nullToEmpty(checkedUser.getAward()));
		// Time and state share one field and are joined by a space; a null part becomes empty,
		// giving for example "2 " when the state is null.
		viewHolder.getHandleTimeView().setText(
				AppConstants.nullToEmpty(checkedUser.getChecked_time()) + " " + AppConstants.nullToEmpty(checkedUser.getState()));
		// A new listener on every bind replaces the one left from the row's earlier use, so a
		// click opens this position's record.
		convertView.setOnClickListener(new CheckedUserClickListener(this, checkedUser));
		return convertView;
	}

	/**
	 * Looks up each child view lazily on first access and caches it, so findViewById runs at most
	 * once per child for each inflated row.
	 */
	public class ViewHolder {
		private View itemView;
		private AsyncImageView avatarView;
		private TextView nicknameView;
		private TextView awardView;
		private TextView handleTimeView;

		private ViewHolder(View item) {
			itemView = item;
		}

		private TextView getAwardView() {
			if (awardView == null) {
				awardView = (TextView) itemView.findViewById(R.id.zhekou);
			}
			return awardView;
		}

		private TextView getHandleTimeView() {
			if (handleTimeView == null) {
				handleTimeView = (TextView) itemView.findViewById(R.id.handletime);
			}
			return handleTimeView;
		}

		private TextView getNicknameView() {
			if (nicknameView == null) {
				nicknameView = (TextView) itemView.findViewById(R.id.nickname);
			}
			return nicknameView;
		}

		private AsyncImageView getAvatarView() {
			if (avatarView == null) {
				avatarView = (AsyncImageView) itemView.findViewById(R.id.img);
			}
			return avatarView;
		}
	}

}
