/*
 * Handles a tap on one file row. It builds a "getAFile" callback whose param carries the
 * activity's extfile and whose result holds ret "0" plus the file's text. It then puts that JSON
 * in the "result" extra, sets ChooseFileActivity.RESULT_CODE and finishes the activity.
 */
package com.selrevik.tools.web;

import android.content.Intent;
import android.view.View;

import app.file.FileUtils;
import com.selrevik.robot.utils.AppConstants;
import com.selrevik.tools.web.callback.H5CallBack;

import java.util.HashMap;
import java.util.Map;

 class FileClickListener implements View.OnClickListener {

	private final int position;
	final ChooseFileActivity.FileListAdapter adapter;

	FileClickListener(ChooseFileActivity.FileListAdapter fileListAdapter, int position) {
		adapter = fileListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		H5CallBack callBack=new H5CallBack();
		callBack.setCmd("getAFile");
		Map<String,Object> param=new HashMap<String, Object>();
		param.put("extfile", adapter.activity.extFile);
		callBack.setParam(param);
		Map<String,Object> result=new HashMap<String, Object>();
		result.put("ret", "0"); 
		// position indexes the same fileList the adapter displays, so the text sent back matches
		// the tapped row.
		result.put("filedata", FileUtils.readFileToString(adapter.activity.fileList.get(position)));
		callBack.setParam(param);
		callBack.setResult(result);
		AppConstants.logDebug("dbg_three", "getAFile =="+callBack.toJSON());
		Intent intent=new Intent();
		intent.putExtra("result",callBack.toJSON());
		adapter.activity.setResult(ChooseFileActivity.RESULT_CODE,intent);
		adapter.activity.finish();
	}
}
