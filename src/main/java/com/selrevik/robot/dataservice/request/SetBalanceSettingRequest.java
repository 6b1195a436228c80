/*
 * Submits balance settings together with an SMS verify code and an image code. The account number
 * is encrypted on entry exactly as in SetBalanceSettingByIdRequest, and every other field is
 * stored as given.
 */
package com.selrevik.robot.dataservice.request;

import android.content.Context;

import com.selrevik.robot.utils.CoreUtils;

import com.google.gson.annotations.Expose;

public class SetBalanceSettingRequest extends BaseRequest {
    @Expose
    private String account_bankno;
    @Expose
    private String account_name;
    @Expose
    private String balance_type;
    @Expose
    private String bank_account_type;
    @Expose
    private String bank_name;
    @Expose
    private String img_code;
    @Expose
    private String mobileverifycode;
    @Expose
    private String money_limit;
    @Expose
    private String opening_bank;
    /**
     * setting_id starts as "0", so a request whose caller never sets it still carries that value.
     * In the by-id variant it starts null.
     */
    @Expose
    private String setting_id = "0";

    public SetBalanceSettingRequest(Context context) {
        super(context);
    }

    @Override
    public String getCmd() {
        return "/api/wx/bcbalancesetting/setbalancesetting";
    }

    public void setSetting_id(String setting_id) {
        this.setting_id = setting_id;
    }

    public void setAccount_bankno(String bankno) {
        // the account number is sent encrypted with the second part of the stored key
        try {
            // With a key of the form "a;b", the number is encrypted with "b". A key lacking ';'
            // throws an index exception, which the empty catch absorbs, leaving account_bankno at
            // its prior value (null if never set).
            this.account_bankno = CoreUtils.desEncrypt(bankno, CoreUtils.loadConfigKey(mContext).split(";")[1]);
        } catch (Exception e) {
        }
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBalance_type(String balance_type) {
        this.balance_type = balance_type;
    }

    public void setMoney_limit(String money_limit) {
        this.money_limit = money_limit;
    }

    public void setOpening_bank(String opening_bank) {
        this.opening_bank = opening_bank;
    }

    public void setBank_account_type(String bank_account_type) {
        this.bank_account_type = bank_account_type;
    }

    public void setMobileverifycode(String mobileverifycode) {
        this.mobileverifycode = mobileverifycode;
    }

    public void setImg_code(String img_code) {
        this.img_code = img_code;
    }
}
