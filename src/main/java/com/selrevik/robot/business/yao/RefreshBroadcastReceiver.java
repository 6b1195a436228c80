/*
 * Receives a broadcast and only raises the manager activity's needRefresh flag; no request starts
 * here, so any reload happens where that flag is read.
 */
package com.selrevik.robot.business.yao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshBroadcastReceiver extends BroadcastReceiver {

	final YaopageManagerActivity activity;

	RefreshBroadcastReceiver(YaopageManagerActivity yaopageManagerActivity) {
		activity = yaopageManagerActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 设置刷新标志
		activity.needRefresh = true;
	}

}
