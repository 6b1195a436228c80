/*
 * Deletes one merchant discount record. It carries the same single discount_id field as the by-id
 * lookup and differs from it only in the path that getCmd returns.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class MerchantDiscountInfoDeleteRequest extends BaseRequest {

    @Expose
    private String discount_id;

    public MerchantDiscountInfoDeleteRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantDiscountInfo/MerchantDiscountInfoDelete";
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }
}
