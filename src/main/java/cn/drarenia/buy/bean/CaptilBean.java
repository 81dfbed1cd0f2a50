/*
 * Holds one record built from string fields such as orderNo, repay dates, statuses and amounts,
 * two int counters, a Gson JsonArray of days and a list of ShopBean children. Every field is
 * private behind a getter and setter except list, which callers reach directly. Amounts are stored
 * as strings, so any sum or comparison needs parsing first, and nothing here ties the several
 * repayment fields to each other.
 */
package cn.drarenia.buy.bean;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class CaptilBean {
	    /**
	     * current and total are primitives, so they read 0 until set.
	     */
	    private int current;
	    /**
	     * Public and created empty per instance, so children are added straight to it rather than
	     * through a setter.
	     */
	    public List<ShopBean> list = new ArrayList();
	    /**
	     * is_pay and is_cancel are strings rather than booleans, so their values are compared as
	     * text.
	     */
	    private String is_pay;
	    private String ctype;
	    /**
	     * Kept as a raw Gson JsonArray instead of a typed list, so readers must walk its
	     * JsonElement entries and convert each one themselves.
	     */
	    private JsonArray days;
	    private String id;
	    private String isDayThe;
	    private String orderNo;
	    private String recordTime;
	    private String repayDate;
	    private String repayMonth;
	    /**
	     * repayYear, repayMonth and repayDate are separate strings set one by one; repayPeriod is
	     * independent of them.
	     */
	    private String repayPeriod;
	    private String repayYear;
	    private String haspwd;
	    private int total;
	    private String repayStatus;
	    private String pay_url;//理财订单支付方式
	    private String fundMode;
	    private String channel_type;
	    private String reciveMoney;//投资期限内预回款
	    private String recivedInterest;//已回利息
	    private String recivedPrincipal;//已回款金额
	    private String nonrepaid;//未收金额
	    private String repaid;//已收金额
	    private String handleSum;//处理中
      private String title;
      private String is_cancel;

  public String getChannel_type() {
		return this.channel_type;
	}

	public String getCtype() {
		return this.ctype;
	}

	public int getCurrent() {
			return this.current;
		}

	/**
	 * Returns the same JsonArray instance that setDays stored, so changes made through it show up
	 * in this record.
	 */
	public JsonArray getDays() {
		return this.days;
	}

	public String getFundMode() {
		return this.fundMode;
	}
	
	public String getHandleSum() {
		return this.handleSum;
	}

	public String getHaspwd() {
		return this.haspwd;
	}

	public String getId() {
		return this.id;
	}

	public String getIsDayThe() {
		return this.isDayThe;
	}

	public String getIs_cancel() {
		return this.is_cancel;
	}

	public String getIs_pay() {
		return this.is_pay;
	}

	public String getNonrepaid() {
		return this.nonrepaid;
	}

	public String getOrderNo() {
		return this.orderNo;
	}
	
	public String getPay_url() {
		return this.pay_url;
	}

	public String getReciveMoney() {
		return this.reciveMoney;
	}
	
	public String getRecivedInterest() {
		return this.recivedInterest;
	}
	
	public String getRecivedPrincipal() {
		return this.recivedPrincipal;
	}
	
	public String getRecordTime() {
		return this.recordTime;
	}
	
	public String getRepaid() {
		return this.repaid;
	}

	public String getRepayDate() {
		return this.repayDate;
	}

	public String getRepayMonth() {
		return this.repayMonth;
	}

	public String getRepayPeriod() {
		return this.repayPeriod;
	}

	public String getRepayStatus() {
		return this.repayStatus;
	}

	public String getRepayYear() {
		return this.repayYear;
	}

	public String getTitle() {
		return this.title;
	}
	
	public int getTotal() {
		return this.total;
	}
	public void setChannel_type(String channel_type) {
		this.channel_type = channel_type;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	/**
	 * setCurrent and setTotal accept any int, including negatives, and store it unchanged.
	 */
	public void setCurrent(int current) {
			this.current = current;
		}

	/**
	 * Stores the passed reference itself; later changes by the caller to that array are visible
	 * here.
	 */
	public void setDays(JsonArray days) {
		this.days = days;
	}

	public void setFundMode(String fundMode) {
		this.fundMode = fundMode;
	}
	
	public void setHandleSum(String handleSum) {
		this.handleSum = handleSum;
	}

	public void setHaspwd(String haspwd) {
		this.haspwd = haspwd;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}

	public void setIs_cancel(String is_cancel) {
		this.is_cancel = is_cancel;
	}
	
	public void setIs_pay(String is_pay) {
		this.is_pay = is_pay;
	}
	
	public void setNonrepaid(String nonrepaid) {
		this.nonrepaid = nonrepaid;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}
	
	public void setReciveMoney(String reciveMoney) {
		this.reciveMoney = reciveMoney;
	}
	
	public void setRecivedInterest(String recivedInterest) {
		this.recivedInterest = recivedInterest;
	}
	
	public void setRecivedPrincipal(String recivedPrincipal) {
		this.recivedPrincipal = recivedPrincipal;
	}
	
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setRepaid(String repaid) {
		this.repaid = repaid;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public void setRepayMonth(String repayMonth) {
		this.repayMonth = repayMonth;
	}
	
	public void setRepayPeriod(String repayPeriod) {
		this.repayPeriod = repayPeriod;
	}

	public void setRepayStatus(String repayStatus) {
		this.repayStatus = repayStatus;
	}

	public void setRepayYear(String repayYear) {
		this.repayYear = repayYear;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
	}
