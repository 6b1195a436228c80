/*
 * Requests the merchant discount list. It declares no fields of its own, so apart from its path it
 * adds nothing to BaseRequest.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

public class MerchantDiscountInfoListRequest extends BaseRequest {
    public MerchantDiscountInfoListRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/BcMerchantDiscountInfo/MerchantDiscountInfoList";
    }
}
