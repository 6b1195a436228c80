package com.example.robot;

import com.selrevik.robot.dataservice.response.DataAnalysisResponse;

import network.ResponseCallback;

class DataAnalysisCallback extends ResponseCallback<DataAnalysisResponse> {
	final DataStatisticsActivity activity;
	
	DataAnalysisCallback(DataStatisticsActivity arg) {
		this.activity = arg;
	}

	@Override
	public void onSuccess(DataAnalysisResponse response) {
		activity.showData(response);
	}
}
