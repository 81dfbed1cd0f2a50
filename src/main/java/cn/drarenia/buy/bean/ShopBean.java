package cn.drarenia.buy.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Most fields are Strings taken as given. calculate and in_calculate are doubles and the two
 * hasfee flags are booleans, so when unset they read 0.0 and false rather than null.
 */
public class ShopBean { // 商品实体
	private String name;// 姓名
	private String area;// 面积
	private String style;// 楼盘样式
	private String phone;// 电话
	private String place;// 楼盘方位
	private String house;// 户型
	private String price;// 价格
	private String img;// 图片
	private String companyname;// 公司名字
	private String companyphone;// 公司电话
	private String level;// 等级
	private String ctype;// 类型
	private String category;// 产品类别
	private String specs;// 产品规格
	private String material;// 材质
	private String brand;// 品牌
	private String unit;// 单位
	private String businessImg;// 营业执照
	private String stock;// 库存
	/**
	 * limit and stock are both Strings, so any comparison between them must parse first. An empty
	 * or non-numeric value fails at that parse, not here.
	 */
	private String limit;// 起订量
	private String agent;// 代理商
	private String time;// 时间
	private String fee;// 服务费
	/**
	 * Each in_ field mirrors an unprefixed one for the 接单 side: in_count_way/count_way,
	 * in_calculate/calculate, in_count_way_rate/count_way_rate, in_hasfee/pay_hasfee, in_fee/fee,
	 * in_limit/limit. Setting one side never changes the other.
	 */
	private String count_way;//出价方式
	/**
	 * Held as a double, so amounts carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
	 * Format before display and do not compare with ==.
	 */
	private double calculate;//冻结金额
	/**
	 * count_way_rate and fee are both labelled 服务费 but are separate fields. Nothing here keeps
	 * them equal.
	 */
	private String count_way_rate;//服务费
	private String in_count_way;//接单出价方式
	private double in_calculate;//接单冻结金额
	private String in_count_way_rate;//接单服务费
	private boolean pay_hasfee;//冻结服务费
	private boolean in_hasfee;//接单冻结服务费
	private String in_fee;//接单服务费
	private String in_limit;//接单起订量
	private String id;// id
	private String imgpath;// 详情图片
	private String title;// 标题
	/**
	 * date is public and also returned by getDate as the same live map, so an edit through either
	 * path shows in both.
	 */
	public Map<String, String> date = new HashMap<String, String>();
	/**
	 * Declared as ArrayList, not List, so any replacement assigned to it must be an ArrayList. It
	 * has no accessor and is used directly.
	 */
	public ArrayList<ProductBean> product_sku = new ArrayList<ProductBean>();
    
    /**
     * @return agent
     */
    public String getAgent() {
        return agent;
    }
	
	/**
     * @return area
     */
    public String getArea() {
        return area;
    }
	
	/**
     * @return brand
     */
    public String getBrand() {
        return brand;
    }
	
	/**
     * @return businessImg
     */
    public String getBusinessImg() {
        return businessImg;
    }
	
	/**
     * @return calculate
     */
    public double getCalculate() {
        // Returns 0.0 when never set, which cannot be told apart from a real zero frozen amount.
        return calculate;
    }
	
	/**
     * @return category
     */
    public String getCategory() {
        return category;
    }
	
	/**
     * @return companyname
     */
    public String getCompanyname() {
        return companyname;
    }
	
	/**
     * @return companyphone
     */
    public String getCompanyphone() {
        return companyphone;
    }
	
	/**
     * @return count_way
     */
    public String getCount_way() {
        return count_way;
    }
	
	/**
     * @return count_way_rate
     */
    public String getCount_way_rate() {
        return count_way_rate;
    }
	
	/**
     * @return ctype
     */
    public String getCtype() {
        return ctype;
    }
	
	/**
     * @return date
     */
    public Map<String, String> getDate() {
        return date;
    }
	
	/**
     * @return fee
     */
    public String getFee() {
        return fee;
    }
	
	/**
     * @return house
     */
    public String getHouse() {
        return house;
    }
	
	/**
     * @return id
     */
    public String getId() {
        return id;
    }
	
	/**
     * @return img
     */
    public String getImg() {
        return img;
    }
	
	/**
     * @return imgpath
     */
    public String getImgpath() {
        return imgpath;
    }
	
	/**
     * @return in_calculate
     */
    public double getIn_calculate() {
        // Returns 0.0 when never set, like getCalculate, and is independent of it.
        return in_calculate;
    }
	
	/**
     * @return in_count_way
     */
    public String getIn_count_way() {
        return in_count_way;
    }
	
	/**
     * @return in_count_way_rate
     */
    public String getIn_count_way_rate() {
        return in_count_way_rate;
    }
	
	/**
     * @return in_fee
     */
    public String getIn_fee() {
        return in_fee;
    }
	
	/**
     * @return in_limit
     */
    public String getIn_limit() {
        return in_limit;
    }
	
	/**
     * @return level
     */
    public String getLevel() {
        return level;
    }
	
	/**
     * @return limit
     */
    public String getLimit() {
        return limit;
    }
	
	/**
     * @return material
     */
    public String getMaterial() {
        return material;
    }
	
	/**
     * @return name
     */
    public String getName() {
        return name;
    }
	
	/**
     * @return phone
     */
    public String getPhone() {
        return phone;
    }
	
	/**
     * @return place
     */
    public String getPlace() {
        return place;
    }
	
	/**
     * @return price
     */
    public String getPrice() {
        return price;
    }
	
	/**
     * @return specs
     */
    public String getSpecs() {
        return specs;
    }
	
	/**
     * @return stock
     */
    public String getStock() {
        return stock;
    }
	
	/**
     * @return style
     */
    public String getStyle() {
        return style;
    }
	
	/**
     * @return time
     */
    public String getTime() {
        return time;
    }
	
	/**
     * @return title
     */
    public String getTitle() {
        return title;
    }
	
	/**
     * @return unit
     */
    public String getUnit() {
        return unit;
    }
	
	/**
     * @return in_hasfee
     */
    public boolean isIn_hasfee() {
        return in_hasfee;
    }
	
	/**
     * @return pay_hasfee
     */
    public boolean isPay_hasfee() {
        // false when never set, the same as an explicit "no fee frozen".
        return pay_hasfee;
    }
	
	/**
     * @param agent
     */
    public void setAgent(String agent) {
        this.agent = agent;
    }
	
	/**
     * @param area
     */
    public void setArea(String area) {
        this.area = area;
    }
	
	/**
     * @param brand
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }
	
	/**
     * @param businessImg
     */
    public void setBusinessImg(String businessImg) {
        this.businessImg = businessImg;
    }
	
	/**
     * @param calculate
     */
    public void setCalculate(double calculate) {
        this.calculate = calculate;
    }
	
	/**
     * @param category
     */
    public void setCategory(String category) {
        this.category = category;
    }
	
	/**
     * @param companyname
     */
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }
	
	/**
     * @param companyphone
     */
    public void setCompanyphone(String companyphone) {
        this.companyphone = companyphone;
    }
	
	/**
     * @param count_way
     */
    public void setCount_way(String count_way) {
        this.count_way = count_way;
    }
	
	/**
     * @param count_way_rate
     */
    public void setCount_way_rate(String count_way_rate) {
        this.count_way_rate = count_way_rate;
    }
	
	/**
     * @param ctype
     */
    public void setCtype(String ctype) {
        this.ctype = ctype;
    }
	
	/**
     * @param date
     */
    public void setDate(Map<String, String> date) {
        // Replaces the map reference. Passing null makes getDate return null and drops the map
        // that was there.
        this.date = date;
    }
	
	/**
     * @param fee
     */
    public void setFee(String fee) {
        this.fee = fee;
    }
	
	/**
     * @param house
     */
    public void setHouse(String house) {
        this.house = house;
    }
	
	/**
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }
	
	/**
     * @param img
     */
    public void setImg(String img) {
        this.img = img;
    }
	
	/**
     * @param imgpath
     */
    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
	
	/**
     * @param in_calculate
     */
    public void setIn_calculate(double in_calculate) {
        this.in_calculate = in_calculate;
    }
	
	/**
     * @param in_count_way
     */
    public void setIn_count_way(String in_count_way) {
        this.in_count_way = in_count_way;
    }
	
	/**
     * @param in_count_way_rate
     */
    public void setIn_count_way_rate(String in_count_way_rate) {
        this.in_count_way_rate = in_count_way_rate;
    }
	
	/**
     * @param in_fee
     */
    public void setIn_fee(String in_fee) {
        this.in_fee = in_fee;
    }
	
	/**
     * @param in_hasfee
     */
    public void setIn_hasfee(boolean in_hasfee) {
        this.in_hasfee = in_hasfee;
    }
	
	/**
     * @param in_limit
     */
    public void setIn_limit(String in_limit) {
        this.in_limit = in_limit;
    }
	
	/**
     * @param level
     */
    public void setLevel(String level) {
        this.level = level;
    }
	
	/**
     * @param limit
     */
    public void setLimit(String limit) {
        this.limit = limit;
    }
	
	/**
     * @param material
     */
    public void setMaterial(String material) {
        this.material = material;
    }
	
	/**
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }
	
	/**
     * @param pay_hasfee
     */
    public void setPay_hasfee(boolean pay_hasfee) {
        this.pay_hasfee = pay_hasfee;
    }
	
	/**
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
	
	/**
     * @param place
     */
    public void setPlace(String place) {
        this.place = place;
    }
	
	/**
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }
	
	/**
     * @param specs
     */
    public void setSpecs(String specs) {
        this.specs = specs;
    }
	
	/**
     * @param stock
     */
    public void setStock(String stock) {
        this.stock = stock;
    }
	
	/**
     * @param style
     */
    public void setStyle(String style) {
        this.style = style;
    }
	
	/**
     * @param time
     */
    public void setTime(String time) {
        this.time = time;
    }
	
	/**
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }
	
	/**
     * @param unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

}
