/*
 * Receives the data-analysis response from the network layer and passes it, without any checks, to
 * the statistics activity's showData.
 */
package com.example.robot;

import com.selrevik.robot.dataservice.response.DataAnalysisResponse;

import app.network.ResponseCallback;

class DataAnalysisCallback extends ResponseCallback<DataAnalysisResponse> {
	final DataStatisticsActivity activity;
	
	DataAnalysisCallback(DataStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(DataAnalysisResponse response) {
		activity.showData(response);
	}
}
