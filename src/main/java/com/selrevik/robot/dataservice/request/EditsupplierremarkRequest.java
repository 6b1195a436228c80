/*
 * Pairs a user's open_id with the new remark for the "/api/wx/User/editsupplierremark" path.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class EditsupplierremarkRequest extends BaseRequest {
    /**
     * Keys which user the remark belongs to; it has no default and stays null until setOpen_id is
     * called.
     */
    @Expose
    private String open_id;
    @Expose
    private  String supplier_remark;  //修改的用户别名

    @Override
    public String getCmd() {
        return "/api/wx/User/editsupplierremark";
    }

    public EditsupplierremarkRequest(Context context) {
        super(context);
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setSupplier_remark(String supplier_remark) {
        this.supplier_remark = supplier_remark;
    }
}
