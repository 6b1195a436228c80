/*
 * Turns MSG_DETAIL_READY, posted by DetailResponseCallback, into a showDetail call on this
 * handler's thread; it ignores every other message code.
 */
package com.selrevik.robot.hexiao.record;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
	final HeXiaoRecordDetailActivity activity;

	DetailHandler(HeXiaoRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// detail data has arrived
		case HeXiaoRecordDetailActivity.MSG_DETAIL_READY:
			activity.showDetail();
			break;
		}
	}
}
