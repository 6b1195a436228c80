/*
 * Reads one page record into data and exposes its comment, description, icon, page URL and title
 * through getters that return null when data is missing.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Shakearound;

/**
 * 单个页面信息
 * 
 */

public class PageSearchByIdResponse extends BaseResponse {
    
    /**
     * Each getter null-checks this before delegating, so callers never handle the Shakearound
     * object directly.
     */
    private Shakearound data;

	public String getComment() {
		return this.data != null ? this.data.getComment() : null;
	}

	public String getDescription() {
		return this.data != null ? this.data.getDescription() : null;
	}

	public String getIcon_url() {
		return this.data != null ? this.data.getIcon_url() : null;
	}

	public String getPage_url() {
		return this.data != null ? this.data.getPage_url() : null;
	}

	public String getTitle() {
		return this.data != null ? this.data.getTitle() : null;
	}

}
