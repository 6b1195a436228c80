/*
 * Opens the member detail page for one row of MemberListAdapter, passing the member's user id as
 * the "vip_id" extra that VipDetailActivity reads in onCreate.
 */
package com.selrevik.robot.vip;

import android.content.Intent;
import android.view.View;

import com.selrevik.robot.dataservice.entity.Member;

class MemberClickListener implements View.OnClickListener {

	private final Member member;
	final MemberListAdapter adapter;
	
	MemberClickListener(MemberListAdapter adapter, Member member) {
		this.adapter = adapter;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, VipDetailActivity.class);
		intent.putExtra("vip_id", member.getUser_id());
		adapter.context.startActivity(intent);
	}

}
