/*
 * Binds a list of members to list rows, one row per member with avatar, nickname, order count and
 * spending. Rows are reused through the convertView passed in, so every text field is set again on
 * each call. Each row also gets its own click listener that opens that member's detail page.
 */
package com.selrevik.robot.vip;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.Member;
import com.selrevik.robot.image.AsyncImageView;

import java.util.List;

/**
 * 会员列表适配器
 */
public class MemberListAdapter extends BaseAdapter {

	private List<Member> members;
	private LayoutInflater inflater;
	Context context;
	
	public MemberListAdapter(List<Member> members, Context context) {
		this.members = members;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is shown as empty rather than failing.
		return members == null ? 0 : members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vip_list_item, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.vip_name);
		TextView orderCountView = (TextView) convertView.findViewById(R.id.vip_order_count);
		TextView buyCountView = (TextView) convertView.findViewById(R.id.vip_buy_count);
		AsyncImageView listImgView = (AsyncImageView) convertView.findViewById(R.id.vip_list_img);
		listImgView.setBackgroundResource(R.drawable.dingdantouxiang);
		
		Member member = members.get(position);
		listImgView.setPlaceholderMode(1);
		listImgView.loadMaskedUrl(member.getHead_img(), -1); // 加载图片
		nameView.setText(member.getNick_name());
		String order = member.getOrders();
		// Empty values clear the text explicitly because a recycled row may still show the
		// previous member's numbers.
		if (!TextUtils.isEmpty(order)) {
			orderCountView.setText(Html.fromHtml("订单数<font color=\"#333333\"> " + order + "</font>"));
		} else {
			orderCountView.setText("");
		}
		String consume = member.getConsume();
		if (!TextUtils.isEmpty(consume)) {
			buyCountView.setText("￥" + consume);
		} else {
			buyCountView.setText("");
		}
		// A new listener on each bind ties the click to the member now in this row, replacing the
		// one set for its previous member.
		convertView.setOnClickListener(new MemberClickListener(this, member));
		return convertView;
	}
}
