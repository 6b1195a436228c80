/*
 * Exposes statistics grouped into four string maps (shake, lottery, finance and privilege) through
 * one getter per key on the nested data class. Each getter returns "" rather than null, whether
 * the whole group or only its key is missing. Values stay as the strings the server sent; nothing
 * here parses them or checks them as numbers.
 */
package com.selrevik.robot.dataservice.response;

import java.util.Map;

public class DataAnalysisResponse extends BaseResponse {

    /**
     * Null when the reply has no "data" object, so callers must check getData before using the
     * getters below.
     */
    private DataAnalysisData data;

    public DataAnalysisData getData() {
        return data;
    }

    /**
     * Declared static, so it can be created without an enclosing DataAnalysisResponse instance.
     */
    public static class DataAnalysisData {


        /**
         * Each map is null when its group is absent from the JSON.
         */
        private Map<String, String> shake;// total_user, total_times
        private Map<String, String> lottery;// shop_count, activity_count, enter_user_count
        private Map<String, String> finance;// amount, order_count, user_count
        private Map<String, String> privilege;// shop_count, privilege_count, enter_user_count, check_count, check_user_count

        /**
         * Starts from "", replaces it with the map value, then restores "" if the key was missing.
         * With shake as {"total_user":"42"} this gives "42"; with shake null or without the key it
         * gives "".
         */
        public String getShakeTotal_user() {
            String shakeTotalUser = "";
            if (shake != null) {
                shakeTotalUser = shake.get("total_user");
                if (shakeTotalUser == null) {
                    shakeTotalUser = "";
                }
            }
            return shakeTotalUser;
        }

        public String getShakeTotal_times() {
            String shakeTotalTimes = "";
            if (shake != null) {
                shakeTotalTimes = shake.get("total_times");
                if (shakeTotalTimes == null) {
                    shakeTotalTimes = "";
                }
            }
            return shakeTotalTimes;
        }

        /**
         * Follows the same pattern over lottery: a null map and a missing key both end as "".
         */
        public String getLotteryShop_count() {
            String lotteryShopCount = "";
            if (lottery != null) {
                lotteryShopCount = lottery.get("shop_count");
                if (lotteryShopCount == null) {
                    lotteryShopCount = "";
                }
            }
            return lotteryShopCount;
        }

        public String getLotteryActivity_count() {
            String lotteryActivityCount = "";
            if (lottery != null) {
                lotteryActivityCount = lottery.get("activity_count");
                if (lotteryActivityCount == null) {
                    lotteryActivityCount = "";
                }
            }
            return lotteryActivityCount;

        }

        public String getLotteryEnter_user_count() {
            String lotteryEnterUser_count = "";
            if (lottery != null) {
                lotteryEnterUser_count = lottery.get("enter_user_count");
                if (lotteryEnterUser_count == null) {
                    lotteryEnterUser_count = "";
                }
            }
            return lotteryEnterUser_count;
        }

        /**
         * The finance amount is returned exactly as sent, so "12.50" stays "12.50" with no
         * rounding or formatting.
         */
        public String getFinanceAmount() {
            String financeAmount = "";
            if (finance != null) {
                financeAmount = finance.get("amount");
                if (financeAmount == null) {
                    financeAmount = "";
                }
            }
            return financeAmount;
        }

        public String getFinanceOrder_count() {
            String financeOrderCount = "";
            if (finance != null) {
                financeOrderCount = finance.get("order_count");
                if (financeOrderCount == null) {
                    financeOrderCount = "";
                }
            }
            return financeOrderCount;
        }

        /**
         * Reads user_count from finance, which is a different key from the enter_user_count and
         * check_user_count keys in the other maps.
         */
        public String getFinanceUser_count() {
            String financeUserCount = "";
            if (finance != null) {
                financeUserCount = finance.get("user_count");
                if (financeUserCount == null) {
                    financeUserCount = "";
                }
            }
            return financeUserCount;
        }

        /**
         * shop_count appears in both lottery and privilege; this getter reads the privilege map,
         * while getLotteryShop_count reads lottery.
         */
        public String getPrivilegeShop_count() {
            String privilegeShopCount = "";
            if (privilege != null) {
                privilegeShopCount = privilege.get("shop_count");
                if (privilegeShopCount == null) {
                    privilegeShopCount = "";
                }
            }
            return privilegeShopCount;
        }

        public String getPrivilege_count() {
            String privilege_count = "";
            if (privilege != null) {
                privilege_count = privilege.get("privilege_count");
                if (privilege_count == null) {
                    privilege_count = "";
                }
            }
            return privilege_count;
        }

        /**
         * enter_user_count is also a lottery key; this getter looks only in privilege.
         */
        public String getPrivilegeEnter_user_count() {
            String privilegeEnterUser_count = "";
            if (privilege != null) {
                privilegeEnterUser_count = privilege.get("enter_user_count");
                if (privilegeEnterUser_count == null) {
                    privilegeEnterUser_count = "";
                }
            }
            return privilegeEnterUser_count;
        }

        public String getPrivilegeCheck_count() {
            String privilegeCheckCount = "";
            if (privilege != null) {
                privilegeCheckCount = privilege.get("check_count");
                if (privilegeCheckCount == null) {
                    privilegeCheckCount = "";
                }
            }
            return privilegeCheckCount;

        }

        /**
         * A key present with a null value, such as {"check_user_count":null}, also comes back as
         * "", because get returns null in that case.
         */
        public String getPrivilegeCheck_user_count() {
            String privilegeCheckUser_count = "";
            if (privilege != null) {
                privilegeCheckUser_count = privilege.get("check_user_count");
                if (privilegeCheckUser_count == null) {
                    privilegeCheckUser_count = "";
                }
            }
            return privilegeCheckUser_count;
        }
    }
}
