/*
 * No fields beyond BaseResponse; removal results come only from the base class.
 */
package com.selrevik.robot.dataservice.response;

public class LotteryRemoveResponse extends BaseResponse {
}
