/*
 * Holds a message list and a string count inside a nested data object, and treats several shapes
 * of that object as having no data.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Message;

import java.util.List;

/**
 * 短信信息列表
 * 
 * 
 */

public class MessageListByIdResponse extends BaseResponse {

	private MessageListByIdData data;

	public MessageListByIdData getData() {
		return data;
	}

	@Override
	public boolean isNoData() {
		// Any of these counts as empty: missing data, a count equal to exactly "0", a null list or
		// a list of size zero; only a non-empty list with another count reaches the base class.
		if (data ==null ||"0".equals(data.getCount())|| data.getMsglist() == null|| data.getMsglist().size() == 0) {
			return true;
		}
		return super.isNoData();
	}

	public static class MessageListByIdData {

		private String count;
		private List<Message> msglist;

		public String getCount() {
			return count;
		}

		public List<Message> getMsglist() {
			return msglist;
		}
	}
}
