package com.selrevik.robot.dataservice.response;

/**
 * Declares nothing extra; the outcome is read from BaseResponse alone.
 */
public class LotterySetResponse extends BaseResponse {
}
