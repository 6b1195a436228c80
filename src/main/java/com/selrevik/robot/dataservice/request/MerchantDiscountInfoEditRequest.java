/*
 * Sends the inherited discount fields plus discount_id to the edit path rather than the add path,
 * which it does by overriding getCmd alone.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.google.gson.annotations.Expose;

/** The add request's fields, for the discount that discount_id names. */
public class MerchantDiscountInfoEditRequest extends MerchantDiscountInfoAddRequest {

    /**
     * Gson also serializes the private fields inherited from the add request, so one edit body
     * holds all six values.
     */
    @Expose
    private String discount_id;

    public MerchantDiscountInfoEditRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantDiscountInfo/MerchantDiscountInfoEdit";
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }
}
