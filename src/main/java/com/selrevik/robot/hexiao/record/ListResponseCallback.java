/*
 * Receives each list reply and decides whether ListHandler appends, replaces, or clears rows,
 * based on whether a load-more was in progress. On code "0" it moves pageIndex forward when more
 * pages exist. finishLoad runs at the end of every path, so the list's spinners and flags reset
 * even for errors or a null reply.
 */
package com.selrevik.robot.hexiao.record;

import android.text.TextUtils;
import android.widget.Toast;

import com.selrevik.robot.dataservice.entity.CheckedUser;
import com.selrevik.robot.dataservice.response.CheckedUserListResponse;

import app.network.ResponseCallback;

import java.util.List;

class ListResponseCallback extends ResponseCallback<CheckedUserListResponse> {
	final HeXiaoRecordListActivity activity;

	ListResponseCallback(HeXiaoRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CheckedUserListResponse response) {
		// Stored before any check because ListHandler reads it when the posted message runs.
		activity.listResponse = response;
		if (response != null) {
			String code = response.getCode();
			String msg = response.getMsg();
			List<CheckedUser> checkedUsers = response.getCheckedUsers();
			if ("0".equals(code)) {
				// During load-more, an empty page posts nothing and keeps the rows already shown.
				if (activity.loadingMore) {
					if (checkedUsers != null && checkedUsers.size() > 0) {
						activity.handler.sendEmptyMessage(HeXiaoRecordListActivity.MSG_NEXT_PAGE);
					}
				} else {
					if (checkedUsers != null && checkedUsers.size() > 0) {
						activity.handler.sendEmptyMessage(HeXiaoRecordListActivity.MSG_FIRST_PAGE);
					} else {
						activity.handler.sendEmptyMessage(HeXiaoRecordListActivity.MSG_EMPTY);
					}
				}
				// For example, page 1 replying "true" sets pageIndex to 2, so the next onLoadMore
				// asks for page 2; any other value turns pull-to-load off.
				if ("true".equals(response.getHas_more_page())) {
					activity.pageIndex++;
					activity.listView.setPullLoadEnable(true);
				} else {
					activity.listView.setPullLoadEnable(false);
				}
			} else {
				if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Runs even for a null response or an error code; otherwise the flags would stay set and
		// block every later refresh or load-more.
		activity.finishLoad();
	}
}
