/*
 * Declares no fields; the save result is read from BaseResponse.
 */
package com.selrevik.robot.dataservice.response;

public class SaveMerchantWeixinAccountResponse extends BaseResponse {

}
