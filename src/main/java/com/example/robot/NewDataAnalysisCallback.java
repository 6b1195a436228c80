package com.example.robot;

import com.selrevik.robot.dataservice.response.DataAnalysisResponse;

import network.ResponseCallback;

class NewDataAnalysisCallback extends ResponseCallback<DataAnalysisResponse> {
	final NewDataStatisticsActivity activity;
	
	NewDataAnalysisCallback(NewDataStatisticsActivity arg) {
		this.activity = arg;
	}

	@Override
	public void onSuccess(DataAnalysisResponse response) {
		activity.bindData(response);
	}
}
