/*
 * Unwraps balance_apply_id from a nested data object and returns null when the response has no
 * data.
 */
package com.selrevik.robot.dataservice.response;

public class BalanceApplyResponse extends BaseResponse {
    private BalanceApplyData data;

    public String getBalance_apply_id(){
        return data != null ? data.getBalance_apply_id() : null;
    }

    /**
     * Gson fills this from the JSON "data" object, and the outer getter reads it after a null
     * check.
     */
    private class BalanceApplyData{
        private String balance_apply_id;

        public String getBalance_apply_id(){
            return balance_apply_id;
        }
    }
}
