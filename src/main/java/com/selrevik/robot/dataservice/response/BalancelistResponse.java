/*
 * Reuses the settlement-list parsing of BalanceLatestlistResponse without any changes.
 */
package com.selrevik.robot.dataservice.response;

public class BalancelistResponse extends BalanceLatestlistResponse {
}
