/*
 * Holds a role list and a shop-info string nested under a data object, and exposes both through
 * getters that check data for null before delegating.
 */
package com.selrevik.robot.dataservice.response;

import com.selrevik.robot.dataservice.entity.Role;

import java.util.List;

public class GetRoleListResponse extends BaseResponse {

    class RoleListData {
        public List<Role> getRolelist() {
            return rolelist;
        }

        private List<Role> rolelist;

        public String getShopinfo() {
            return shopinfo;
        }

        private String shopinfo;
    }

    /**
     * When data is absent, getRolelist returns null but getShopinfo returns an empty string, so
     * callers need to null-check only the list.
     */
    private RoleListData data;

    public List<Role> getRolelist() {
        if(data != null){
            return  data.getRolelist();
        }
        return null;
    }

    public String getShopinfo() {
        if(data != null){
            return data.getShopinfo();
        }
        return "";
    }
}
