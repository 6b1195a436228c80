/*
 * Hands the order-analysis response unchanged to the statistics activity's bindData; this callback
 * checks neither null nor the response code.
 */
package com.example.robot;

import com.selrevik.robot.dataservice.response.OrderAnalysisResponse;

import app.network.ResponseCallback;

class OrderAnalysisCallback extends ResponseCallback<OrderAnalysisResponse> {
	final StatisticsActivity activity;
	
	OrderAnalysisCallback(StatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(OrderAnalysisResponse response) {
		activity.bindData(response);
	}
}
