/*
 * Adds no members, so by default Gson ignores any data in the reply.
 */
package com.selrevik.robot.dataservice.response;

public class DeletePageResponse extends BaseResponse {

}
