package com.example.robot;

import com.selrevik.robot.dataservice.response.OrderAnalysisResponse;

import network.ResponseCallback;

class OrderAnalysisCallback extends ResponseCallback<OrderAnalysisResponse> {
	final StatisticsActivity activity;
	
	OrderAnalysisCallback(StatisticsActivity arg) {
		this.activity = arg;
	}

	@Override
	public void onSuccess(OrderAnalysisResponse response) {
		activity.bindData(response);
	}
}
