/*
 * Carries one listing record as a Serializable bean: dozens of private fields, mostly strings,
 * with a getter and setter for each, plus a few public fields and nested lists that let a record
 * hold child records. A record is built either empty, to be filled by setters, or through the
 * three-argument constructor, which fills just a title and a start and end string. Nothing here
 * checks or converts values; amounts, rates and times stay as the strings they were given, except
 * endTime, a long, and id and the stage bounds, which are ints.
 */
package cn.drarenia.buy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Serializable means Java serialization writes each non-transient field, including
 * the five lists and every element in them, so their element types take part too.
 */
public class ActBean implements Serializable {
  private String adress;

  private String annualRate;
  private String bid;
  private String blankBox;// 空气盒
  private String canbuy;// 状态
  private String category;
  private String channel_type;// 他type值
  private String city;
  private String commissionRate;// 佣金
  private String ctype;
  private String date;
  private String deadTime;
  /**
   * Kept as a long, unlike startTime and deadTime, which are strings, so start and end times
   * cannot be compared without parsing startTime first.
   */
  private long endTime;
  private String has_agency;// 官方
  private String haspwd;// 有无密码
  private String hot;
  /**
   * Primitive, so a record built by either constructor reads 0 here until setId is called.
   */
  private int id;
  private String imgPath;

  private String islock;

  private String money;
  private String name;// 标的名称
  private String number;// 期数
  private String pass;
  /**
   * Public like start and end, read and written directly rather than through accessors; no method
   * in this class touches it.
   */
  public String modle;

  private String password;// 密码
  private String payment_mode;// 还款方式
  private String priceStr;// 起投金额
  private String product_price_agent;
  private String province;
  private String realpassword;
  private String size;
  /**
   * Both stage bounds default to 0 and are stored exactly as passed to their setters.
   */
  private int stage_max;
  private int stage_min;
  private String startTime;
  private String start_copies;// 起投分数
  private String status;// 状态
  private String storeType;// 窜米商品类型 二手车 房地产...
  private String storestatus;// 窜米商品状态，已售 募集中..
  /**
   * Set only by the three-argument constructor; the no-argument constructor leaves them null.
   */
  public String start;
  public String end;


  private String time;// 期限

  /**
   * Reads false until setTimeFlag is called.
   */
  private boolean timeFlag;

  private String title;

  /**
   * Puts str into title and stores start and end as given; every other field keeps its default,
   * and the list fields below are still created first because field initializers run before any
   * constructor body.
   */
  public ActBean(String str, String start, String end) {
    this.start = start;
    this.end = end;
    title = str;
  }
  /**
   * Each record gets its own empty lists, so callers add to them directly; list3 holds further
   * ActBean records, which lets one record nest others.
   */
  public List<ShopBean> specs_params2 = new ArrayList();
  public List<ShopBean> list = new ArrayList();
  public List<ShopBean> list2 = new ArrayList();
  public List<ActBean> list3 = new ArrayList();
  public List<PurchaseBean> questlist2 = new ArrayList();
  /**
   * Leaves every field at its default, null, 0 or false, apart from the lists, ready for the
   * setters to fill.
   */
  public ActBean() {
  }
  /**
   * Declared after the constructors, yet like every field they are set up before either
   * constructor body runs; these three stay null until their setters are called.
   */
  private String total;//窜米总数
  private String total_money;//资产总额
  private String unit;//单位

  private String url;

  public String getAdress() {
    return this.adress;
  }

  public String getAnnualRate() {
    return this.annualRate;
  }

  public String getBid() {
    return this.bid;
  }

  public String getBlankBox() {
    return this.blankBox;
  }

  public String getCanbuy() {
    return this.canbuy;
  }

  public String getCategory() {
    return this.category;
  }

  public String getChannel_type() {
    return this.channel_type;
  }

  public String getCity() {
    return this.city;
  }

  public String getCommissionRate() {
    return this.commissionRate;
  }

  public String getCtype() {
    return this.ctype;
  }

  public String getDate() {
    return this.date;
  }

  public String getDeadTime() {
    return this.deadTime;
  }

  public long getEndTime() {
    return this.endTime;
  }

  public String getHas_agency() {
    return this.has_agency;
  }

  public String getHaspwd() {
    return this.haspwd;
  }

  public String getHot() {
    return this.hot;
  }

  public int getId() {
    return this.id;
  }

  public String getImgPath() {
    return this.imgPath;
  }

  public String getIslock() {
    return this.islock;
  }

  public String getMoney() {
    return this.money;
  }

  public String getName() {
    return this.name;
  }

  public String getNumber() {
    return this.number;
  }

  public String getPass() {
    return this.pass;
  }

  /**
   * password, realpassword and pass are three separate fields, each with its own accessors;
   * setting one leaves the others unchanged.
   */
  public String getPassword() {
    return this.password;
  }

  public String getPayment_mode() {
    return this.payment_mode;
  }

  public String getPriceStr() {
    return this.priceStr;
  }

  public String getProduct_price_agent() {
    return this.product_price_agent;
  }

  public String getProvince() {
    return this.province;
  }

  public String getRealpassword() {
    return this.realpassword;
  }

  public String getSize() {
    return this.size;
  }

  public int getStage_max() {
    return this.stage_max;
  }

  public int getStage_min() {
    return this.stage_min;
  }

  public String getStartTime() {
    return this.startTime;
  }

  public String getStart_copies() {
    return this.start_copies;
  }

  public String getStatus() {
    return this.status;
  }

  public String getStoreType() {
    return this.storeType;
  }

  public String getStorestatus() {
    return this.storestatus;
  }

  public String getTime() {
    return this.time;
  }

  /**
   * Returns the str argument of the three-argument constructor unless setTitle has replaced it.
   */
  public String getTitle() {
    return this.title;
  }

  public String getTotal() {
	    return total;
	  }

  public String getTotal_money(){
	  return total_money;
  }
  
  public String getUnit(){
	  return unit;
  }
  
  public String getUrl() {
    return this.url;
  }

  public boolean isTimeFlag() {
    return this.timeFlag;
  }

  public void setAdress(String adress) {
    this.adress = adress;
  }

  public void setAnnualRate(String annualRate) {
    this.annualRate = annualRate;
  }

  public void setBid(String bid) {
    this.bid = bid;
  }

  public void setBlankBox(String blankBox) {
    this.blankBox = blankBox;
  }

  public void setCanbuy(String canbuy) {
    this.canbuy = canbuy;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setChannel_type(String channel_type) {
    this.channel_type = channel_type;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCommissionRate(String commissionRate) {
    this.commissionRate = commissionRate;
  }

  public void setCtype(String ctype) {
    this.ctype = ctype;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setDeadTime(String deadTime) {
    this.deadTime = deadTime;
  }

  /**
   * Takes a long, so values come in as numbers rather than text, unlike setStartTime.
   */
  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setHas_agency(String has_agency) {
    this.has_agency = has_agency;
  }

  public void setHaspwd(String haspwd) {
    this.haspwd = haspwd;
  }

  public void setHot(String hot) {
    this.hot = hot;
  }

  public void setId(int id) {
	    this.id = id;
	  }

  public void setImgPath(String imgPath) {
    this.imgPath = imgPath;
  }

  public void setIslock(String islock) {
    this.islock = islock;
  }

  public void setMoney(String money) {
    this.money = money;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setPass(String pass) {
    this.pass = pass;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPayment_mode(String payment_mode) {
    this.payment_mode = payment_mode;
  }

  public void setPriceStr(String priceStr) {
    this.priceStr = priceStr;
  }

  public void setProduct_price_agent(String product_price_agent) {
    this.product_price_agent = product_price_agent;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setRealpassword(String realpassword) {
    this.realpassword = realpassword;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public void setStage_max(int stage_max) {
    this.stage_max = stage_max;
  }

  public void setStage_min(int stage_min) {
    this.stage_min = stage_min;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setStart_copies(String start_copies) {
    this.start_copies = start_copies;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setStoreType(String storeType) {
    this.storeType = storeType;
  }

  public void setStorestatus(String storestatus) {
    this.storestatus = storestatus;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setTimeFlag(boolean timeFlag) {
    this.timeFlag = timeFlag;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTotal(String total) {
    this.total = total;
  }

  public void setTotal_money(String total_money) {
	  this.total_money = total_money;
  }
  
  public void setUnit(String unit){
	  this.unit = unit;
  }
  
  public void setUrl(String url) {
    this.url = url;
  }
}
