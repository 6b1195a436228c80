/*
 * Flattens a nested balance object into top-level getters, each of which returns null when the
 * response carried no data. Only the available amount gets a default, and that default is applied
 * inside the nested object. Callers must therefore still handle null for every other field, and
 * for the available amount when data itself is missing.
 */
package com.selrevik.robot.dataservice.response;

import android.text.TextUtils;

public class BalanceResponse extends BaseResponse {
    private BalanceData data;

    public String getSummary_id(){
        return data != null ? data.getSummary_id() : null;
    }

    public String getAccount_balance(){
        return data != null ? data.getAccount_balance() : null;
    }

    public String getAvailable_amount(){
        return data != null ? data.getAvailable_amount() : null;
    }

    public String getCounter_fee(){
        return data != null ? data.getCounter_fee() : null;
    }

    public String getCounter_fee_text(){
        return data != null ? data.getCounter_fee_text() : null;
    }

    public String getBalance_notice_text(){
        return data != null ? data.getBalance_notice_text() : null;
    }

    public String getRate_description_url(){
        return data != null ? data.getRate_description_url() : null;
    }

    public String getCreate_time(){
        return data != null ? data.getCreate_time(): null;
    }

    /**
     * Gson fills this from "data"; each getter on the outer class checks data for null and then
     * delegates here.
     */
    private class BalanceData{
        private String summary_id;
        private String account_balance;
        private String available_amount;
        private String counter_fee;
        private String counter_fee_text;
        private String balance_notice_text;
        private String rate_description_url;
        private String create_time;

        public String getSummary_id() {
            return summary_id;
        }

        public String getAccount_balance() {
            return account_balance;
        }

        /**
         * An empty or null value becomes "0", so "" returns "0" and "12.50" is returned as is. The
         * outer getter still returns null when data itself is missing.
         */
        public String getAvailable_amount() {
            return TextUtils.isEmpty(available_amount) ? "0" : available_amount;
        }

        public String getCounter_fee() {
            return counter_fee;
        }

        public String getCounter_fee_text() {
            return counter_fee_text;
        }

        public String getBalance_notice_text() {
            return balance_notice_text;
        }

        public String getRate_description_url() {
            return rate_description_url;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
