/*
 * Holds one account's profile and state as plain fields, mostly strings, read and written through
 * getters and setters, plus an open attribute map. Identity is the phone number alone: equals and
 * hashCode both use it, so hash-based collections keep at most one entry per phone.
 */
package cn.drarenia.buy.bean;

import java.util.HashMap;
import java.util.Map;

public class AccountInfoBean {
	private String bankCode;
	private String color;
	/**
	 * haslock and islogin are primitives, so they read false until set, unlike the string fields,
	 * which stay null.
	 */
	private boolean haslock;
	private String head;
	private String is_recharge;
	private String is_withdraw;
	private boolean islogin;
	private String lockpwd;
	private String money;
	private int num;
	private String phone;
	private String real_id;
	private String status;
	private String storename;
	private String time;
	private String title;
	private String token;

	/**
	 * Public and mutable; each instance starts with its own empty map, and nothing in this class
	 * reads or fills it.
	 */
	public Map<String, String> attrlist = new HashMap();

	/**
	 * Two accounts are equal when their phone strings match, whatever the other fields hold. The
	 * argument is cast to AccountInfoBean and its phone is dereferenced before comparing, so
	 * callers pass another account whose phone is set.
	 */
	@Override
	public boolean equals(Object obj) {
		AccountInfoBean account = (AccountInfoBean) obj;
		if (account.getPhone().equals(phone)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses only phone, matching equals, so equal accounts share a hash; a null phone hashes to 0.
	 */
	@Override
	public int hashCode() {
		return phone == null ? 0 : phone.hashCode();
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getColor() {
		return color;
	}

	public String getHead() {
		return head;
	}

	public String getIs_recharge() {
		return is_recharge;
	}

	public String getIs_withdraw() {
		return is_withdraw;
	}

	public String getLockpwd() {
		return lockpwd;
	}

	public String getMoney() {
		return money;
	}

	public int getNum() {
		return num;
	}

	public String getPhone() {
		return phone;
	}

	public String getReal_id() {
		return real_id;
	}

	public String getStatus() {
		return status;
	}

	public String getStorename() {
		return storename;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getToken() {
		return token;
	}

	public boolean isHaslock() {
		return haslock;
	}

	public boolean isIslogin() {
		return islogin;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setHaslock(boolean haslock) {
		this.haslock = haslock;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setIs_recharge(String is_recharge) {
		this.is_recharge = is_recharge;
	}

	public void setIs_withdraw(String is_withdraw) {
		this.is_withdraw = is_withdraw;
	}

	public void setIslogin(boolean islogin) {
		this.islogin = islogin;
	}

	public void setLockpwd(String lockpwd) {
		this.lockpwd = lockpwd;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setReal_id(String real_id) {
		this.real_id = real_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
