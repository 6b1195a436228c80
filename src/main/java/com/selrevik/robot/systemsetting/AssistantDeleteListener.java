/*
 * Asks for confirmation when a clerk row's swipe menu item is tapped, then sends a delete request
 * for that clerk. The tapped row position is kept between the menu tap and the dialog button tap,
 * and this one listener serves both dialog buttons.
 */
package com.selrevik.robot.systemsetting;

import android.view.View;

import com.example.robot.R;
import com.selrevik.robot.dataservice.entity.ShopClerk;
import com.selrevik.robot.dataservice.request.DelShopClerkByIdRequest;
import com.selrevik.robot.systemsetting.swipemenu.SwipeMenu;
import com.selrevik.robot.systemsetting.swipemenu.SwipeMenuListView;
import com.selrevik.robot.view.ConfirmDialog;

/**
 * 点击店员行的删除菜单：确认后删除该店员
 */
class AssistantDeleteListener implements SwipeMenuListView.OnMenuItemClickListener, View.OnClickListener{

	final ManageAssistantActivity activity;
	private ConfirmDialog dialog;
	/**
	 * Row position from the last menu tap; onClick reads it after the dialog closes.
	 */
	private int position;

	AssistantDeleteListener(ManageAssistantActivity activity){
		this.activity=activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index){
		// Any menu index on the row opens the same dialog, since only the position is kept.
		this.position=position;
		dialog=new ConfirmDialog(activity);
		dialog.showLine();
		dialog.showCenterLine();
		dialog.setContent("确认删除该店员吗?");
		dialog.setCancelButton("取消", this);
		dialog.setOkButton("确定", this);
		dialog.show();
	}

	@Override
	public void onClick(View v){
		// Both buttons close the dialog; only the OK button goes on to delete.
		dialog.dismiss();
		if(v.getId()==R.id.btn_ok){
			// The clerk is looked up by position at confirm time, so the list must not have been
			// reordered since the menu tap.
			ShopClerk clerk=activity.assistants.get(position);
			activity.showDialog("");
			DelShopClerkByIdRequest request=new DelShopClerkByIdRequest(activity);
			request.setClerk_id(clerk.getClerkid());
			request.setShop_id(clerk.getShopid());
			request.doRequest(new AssistantDeleteCallback(activity));
		}
	}
}
