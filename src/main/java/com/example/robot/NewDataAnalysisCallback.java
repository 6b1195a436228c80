/*
 * Passes the data-analysis response straight to the newer statistics activity's bindData; this
 * callback checks neither null nor the response code.
 */
package com.example.robot;

import com.selrevik.robot.dataservice.response.DataAnalysisResponse;

import app.network.ResponseCallback;

class NewDataAnalysisCallback extends ResponseCallback<DataAnalysisResponse> {
	final NewDataStatisticsActivity activity;
	
	NewDataAnalysisCallback(NewDataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(DataAnalysisResponse response) {
		activity.bindData(response);
	}
}
