/*
 * Binds a member's purchase records to rows showing consumption time and amount, reusing recycled
 * row views; VipDetailActivity fills it from the records in a member details reply.
 */
package com.selrevik.robot.vip;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Order;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
	private List<Order> orders;
	private LayoutInflater inflater;
	private Context context;
	
	public OrderListAdapter(Context context,List<Order> orders) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list shows no rows; VipDetailActivity can pass null when the reply has no
		// records.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int pos) {
		return orders.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vip_buylist_item, parent, false);
		}
		Order order = orders.get(position);
		TextView timeView = (TextView) convertView.findViewById(R.id.buy_time);
		TextView countView = (TextView) convertView.findViewById(R.id.buy_count);
		timeView.setText(order.getConsume_time());
		String consume = order.getConsume();
		// An empty amount clears the text so a reused row keeps no earlier amount; an amount of 25
		// shows as 消费金额 25元.
		if (!TextUtils.isEmpty(consume)) {
			countView.setText("消费金额 "+consume+"元");
		} else {
			countView.setText("");
		}
		return convertView;
	}
	
}
