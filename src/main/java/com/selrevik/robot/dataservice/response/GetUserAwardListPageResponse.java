/*
 * Reads a paged award list nested inside data, and exposes its list, count and more-page values
 * through outer getters that tolerate a missing data object.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.UserAward;

import java.util.List;

public class GetUserAwardListPageResponse extends BaseResponse {
	class Data {
		private List<UserAward> list;
		private String count;
		private String has_more_page;

		public String getCount() {
			// A null count becomes an empty string, the same result the outer getter gives when
			// data itself is missing, so both cases look alike to callers.
			return count == null ? "" : count;
		}

		public String getHas_more_page() {
			return has_more_page == null ? "" : has_more_page;
		}

		public List<UserAward> getList() {
			return list;
		}
	}

	private Data data;

	public String getCount() {
		return data != null ? data.getCount() : "";
	}

	public String getHas_more_page() {
		return data != null ? data.getHas_more_page() : "";
	}

	public List<UserAward> getList() {
		// Unlike the string getters, the list falls back to null rather than an empty list.
		return data != null ? data.getList() : null;
	}
}
