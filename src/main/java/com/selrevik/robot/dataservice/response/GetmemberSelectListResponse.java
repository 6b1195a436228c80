/*
 * Holds the Menu list returned under data and hands it back unchanged, possibly null.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Menu;

import java.util.List;

/**
 * 粉丝菜单列表
 */

public class GetmemberSelectListResponse extends BaseResponse {
    private List<Menu> data;

    public List<Menu> getData() {
        return data;
    }
}
