/*
 * Shows the history of WeChat mass messages in a list. onCreate binds a MessageAdapter to the
 * messages list, turns off loading more, attaches a refresh listener and starts the first load
 * behind a progress dialog; loadMessages sends a request with no parameters and hands the reply to
 * HismsgListCallback.
 */
package com.selrevik.robot.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.robot.BaseActivity;
import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Message;
import com.selrevik.robot.dataservice.request.MessageListByIdRequest;
import com.selrevik.robot.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信群发消息 群发历史记录
 * 
 */
public class WXHismsgActivity extends BaseActivity {

	XListView listView;
	MessageAdapter adapter;
	/**
	 * Shared with the adapter, so rows change once this list is updated and notifyDataSetChanged
	 * runs.
	 */
	List<Message> messages = new ArrayList<Message>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wxhismsg);

		setTitle("群发历史");

		listView = (XListView) findViewById(R.id.msg_list);

		adapter = new MessageAdapter(this, messages);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Only refreshing stays enabled, matching a request that takes no page number.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new HismsgRefreshListener(this));

		showDialog("");
		loadMessages();
	}

	final void loadMessages() {
		MessageListByIdRequest request = new MessageListByIdRequest(this);
		request.doRequest(new HismsgListCallback(this));
	}

	/**
	 * Each row shows a message's text and send time; resource 0 is passed because getView inflates
	 * hismsg_item itself.
	 */
	class MessageAdapter extends ArrayAdapter<Message> {

		public MessageAdapter(Context context,
				List<Message> objects) {
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity activity = (Activity) getContext();
			View itemView = convertView;
			if (itemView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				itemView = inflater
						.inflate(R.layout.hismsg_item, null);
			}

			Message message = getItem(position);
			TextView content = (TextView) itemView.findViewById(R.id.content);
			content.setText(message.getTxt());
			TextView time = (TextView) itemView.findViewById(R.id.time);
			time.setText(message.getSend_time());
			return itemView;
		}
	}
}
