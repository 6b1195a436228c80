/*
 * Fills the prize form from a fetched award record: on code "0" it stores the record in
 * activity.award, loads its image and copies name, count and rate into the edit fields.
 */
package com.selrevik.robot.business;

import app.network.ResponseCallback;
import com.selrevik.robot.dataservice.response.GetActivityAwardInfoByIdResponse;

class AddPrizeInfoCallback extends
		ResponseCallback<GetActivityAwardInfoByIdResponse> {

	final AddPrizeActivity activity;

	AddPrizeInfoCallback(AddPrizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(GetActivityAwardInfoByIdResponse result) {
		activity.dismissDialog();
		// On a null reply or a non-zero code nothing is filled and no message appears; only the
		// dialog is closed.
		if (result != null && "0".equals(result.getCode())) {
			activity.award = result.getData();
			activity.prizeImage.loadUrl(activity.award.getImg_path());
			activity.nameEdit.setText(activity.award.getAward_name());
			activity.numEdit.setText(activity.award.getNum());
			activity.oddsEdit.setText(activity.award.getRate());
			activity.prizeImage.loadUrl(activity.award.getImg_path());
			// Seeds imgPath with the stored relative path; AddPrizeUploadCallback overwrites this
			// same field when a new image is uploaded.
			activity.imgPath = activity.award.getImg_relative_path();
		}
	}
}
