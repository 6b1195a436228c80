/*
 * Holds a merchant's settlement bank details as strings and passes them between Android components
 * as a Parcelable. The account number field stores the output of CoreUtils.desEncrypt. It is
 * decrypted only inside getAccount_bankno, and both directions need a Context to load the key. The
 * Parcel carries the stored encrypted form unchanged. Reading and writing use the same field
 * order, which is not the declaration order.
 */
package com.selrevik.robot.dataservice.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrevik.robot.utils.CoreUtils;

public class BalanceSettingInfo implements Parcelable {

	private String setting_id;
	private String merchant_id;
	/**
	 * Holds encrypted text, not the plain number. Read it through getAccount_bankno(Context),
	 * which decrypts it.
	 */
	private String account_bankno;
	private String account_name;
	private String bank_name;
	private String balance_type;
	private String money_limit;
	private String creater;
	private String create_time;
	private String last_modifier;
	private String last_modify_time;
	private String opening_bank;

	/**
	 * Returns the raw value, possibly null. The getters for bank_account_type and
	 * bank_account_typestr behave the same way.
	 */
	public String getOpening_bank() {
		return opening_bank;
	}

	public String getBank_account_type() {
		return bank_account_type;
	}

	public String getBank_account_typestr() {
		return bank_account_typestr;
	}

	private String bank_account_type;
	/**
	 * This class has no setter for this field. Within the class, its value comes from the Parcel
	 * constructor.
	 */
	private String bank_account_typestr;

	public BalanceSettingInfo() {
	}

	/**
	 * opening_bank and the two bank_account fields come right after merchant_id here and in
	 * writeToParcel. Both methods must keep this shared order.
	 */
	public BalanceSettingInfo(Parcel in) {
		setting_id = in.readString();
		merchant_id = in.readString();
		opening_bank = in.readString();
		bank_account_type = in.readString();
		bank_account_typestr = in.readString();
		account_bankno = in.readString();
		account_name = in.readString();
		bank_name = in.readString();
		balance_type = in.readString();
		money_limit = in.readString();
		creater = in.readString();
		create_time = in.readString();
		last_modifier = in.readString();
		last_modify_time = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<BalanceSettingInfo> CREATOR = new Creator<BalanceSettingInfo>() {

		@Override
		public BalanceSettingInfo createFromParcel(Parcel source) {
			return new BalanceSettingInfo(source);
		}

		@Override
		public BalanceSettingInfo[] newArray(int size) {
			return new BalanceSettingInfo[size];
		}
	};

	/**
	 * Writes account_bankno as stored, so the receiving side gets encrypted text and needs the
	 * same key to read it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(setting_id);
		dest.writeString(merchant_id);
		dest.writeString(opening_bank);
		dest.writeString(bank_account_type);
		dest.writeString(bank_account_typestr);
		dest.writeString(account_bankno);
		dest.writeString(account_name);
		dest.writeString(bank_name);
		dest.writeString(balance_type);
		dest.writeString(money_limit);
		dest.writeString(creater);
		dest.writeString(create_time);
		dest.writeString(last_modifier);
		dest.writeString(last_modify_time);
	}

	public String getSetting_id() {
		return setting_id == null ? "" : setting_id.trim();
	}

	public String getMerchant_id() {
		return merchant_id == null ? "" : merchant_id.trim();
	}

	/**
	 * Decrypts the stored number with the second ';'-separated segment of the loaded config key.
	 * It returns "" when the field is null or when any step throws, such as a key with no ';'
	 * (index 1 out of range) or a failed decryption.
	 */
	public String getAccount_bankno(Context context) {
		if (account_bankno != null) {
			try {
				// For a loaded key of the form "a;b", split(";")[1] picks "b" as the decryption
				// key.
				return CoreUtils.desDecrypt(account_bankno,
						CoreUtils.loadConfigKey(context).split(";")[1]);
			}
			catch (Exception e) {
			}
		}
		return "";
	}

	/**
	 * Null becomes "" and the value is trimmed. The getters through getLast_modify_time follow the
	 * same rule.
	 */
	public String getAccount_name() {
		return account_name == null ? "" : account_name.trim();
	}

	public String getBank_name() {
		return bank_name == null ? "" : bank_name.trim();
	}

	public String getBalance_type() {
		return balance_type == null ? "" : balance_type.trim();
	}

	public String getMoney_limit() {
		return money_limit == null ? "" : money_limit.trim();
	}

	public String getCreater() {
		return creater == null ? "" : creater.trim();
	}

	public String getCreate_time() {
		return create_time == null ? "" : create_time.trim();
	}

	public String getLast_modifier() {
		return last_modifier == null ? "" : last_modifier.trim();
	}

	public String getLast_modify_time() {
		return last_modify_time == null ? "" : last_modify_time.trim();
	}

	public void setSetting_id(String setting_id) {
		this.setting_id = setting_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	/**
	 * Encrypts bankNo with the same key segment that getAccount_bankno uses, so a value set here
	 * can be read back there. If any step throws, the exception is swallowed and account_bankno
	 * keeps its previous value.
	 */
	public void setAccount_bankno(String bankNo, Context context) {
		try {
			this.account_bankno = CoreUtils.desEncrypt(bankNo,
					(CoreUtils.loadConfigKey(context)).split(";")[1]);
		}
		catch (Exception e) {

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

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setLast_modifier(String last_modifier) {
		this.last_modifier = last_modifier;
	}

	public void setLast_modify_time(String last_modify_time) {
		this.last_modify_time = last_modify_time;
	}

	/**
	 * Stores the value untouched. getOpening_bank returns it as stored, with no null mapping or
	 * trimming.
	 */
	public void setOpening_bank(String opening_bank) {
		this.opening_bank = opening_bank;
	}

	public void setBank_account_type(String bank_account_type) {
		this.bank_account_type = bank_account_type;
	}
}
