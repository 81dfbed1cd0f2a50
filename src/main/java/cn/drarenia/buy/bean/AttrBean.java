/*
 * Describes one product attribute or spec entry, with nested lists of spec strings and child
 * AttrBean details. The constructor fills most string fields with empty strings or fixed defaults
 * so readers get no null there, and several accessors use names that differ from the field they
 * reach, such as getName for attr_woodname.
 */
package cn.drarenia.buy.bean;

import java.util.ArrayList;
import java.util.List;

public class AttrBean {
	private String ID;//编号
	private String attr_woodname, specs, attr_level, remark, price, stock, market_price, unit_id, unit, img;//單賣信息
	private String start_number, max_number, choose_type, zhan_type, sku_type, specs_template_id;
	private int num;

	/**
	 * Each instance starts with empty lists; details_params nests further AttrBean entries, so one
	 * attribute can carry its own sub-details.
	 */
	public List<String> specs_params = new ArrayList();
	public List<String> specs_max_params = new ArrayList();
  public List<AttrBean> details_params = new ArrayList<>();
	private String hot, title, info,title_mingxi;

	/**
	 * ID and specs_template_id default to "0", sku_type to "1", choose_type and zhan_type to fixed
	 * words, and the rest of these fields to empty strings. unit, img, hot, title, info and
	 * title_mingxi are not set here and stay null, and num stays 0.
	 */
	public AttrBean() {
		ID = "0";
		attr_woodname = "";
		specs = "";
		attr_level = "";
		remark = "";
		price = "";
		stock = "";
		market_price = "";
		unit_id = "";
		start_number = "";
		choose_type = "danping";
		zhan_type = "zhankai";
		sku_type = "1";
		max_number = "";
		specs_template_id = "0";
	}

	/**
	 * Returns remark; setBeiz writes the same field.
	 */
	public String getBeiz() {
		return remark;
	}

	public String getChoose_type() {
		return choose_type;
	}

	/**
	 * End_price reads and writes max_number, and Start_price below maps to start_number, so both
	 * carry those count-named fields under price-style names.
	 */
	public String getEnd_price() {
		return max_number;
	}

	public String getHot() {
		return hot;
	}

	public String getID() {
		return ID;
	}

	public String getImg() {
		return img;
	}

	public String getInfo() {
		return info;
	}

	/**
	 * Level maps to attr_level, Normal_price to market_price and Size to specs, each through its
	 * getter and setter pair.
	 */
	public String getLevel() {
		return attr_level;
	}

	public String getName() {
		return attr_woodname;
	}

	public String getNormal_price() {
		return market_price;
	}

	public int getNum() {
		return num;
	}

	public String getPrice() {
		return price;
	}

	public String getSize() {
		return specs;
	}

	public String getSku_type() {
		return sku_type;
	}

	public String getSpecs_template_id() {
		return specs_template_id;
	}

	public String getStart_price() {
		return start_number;
	}

	public String getStock() {
		return stock;
	}

	public String getTitle() {
		return title;
	}
	
	public String getTitle_mingxi() {
		return title_mingxi;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public String getZhan_type() {
		return zhan_type;
	}

	public void setBeiz(String remark) {
		this.remark = remark;
	}

	public void setChoose_type(String choose_type) {
		this.choose_type = choose_type;
	}

	public void setEnd_price(String max_number) {
		this.max_number = max_number;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setLevel(String attr_level) {
		this.attr_level = attr_level;
	}

	public void setName(String attr_woodname) {
		this.attr_woodname = attr_woodname;
	}

	public void setNormal_price(String market_price) {
		this.market_price = market_price;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSize(String specs) {
		this.specs = specs;
	}

	public void setSku_type(String sku_type) {
		this.sku_type = sku_type;
	}

	public void setSpecs_template_id(String specs_template_id) {
		this.specs_template_id = specs_template_id;
	}

	public void setStart_price(String start_number) {
		this.start_number = start_number;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setTitle_mingxi(String title_mingxi) {
		this.title_mingxi = title_mingxi;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public void setZhan_type(String zhan_type) {
		this.zhan_type = zhan_type;
	}

}
