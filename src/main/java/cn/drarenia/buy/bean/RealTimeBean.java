/*
 * Holds one item's title, link, price, image path and id as Strings, plus a Gson JsonArray for
 * extra data. The three constructors fill none, only the title, or the title and name_id; every
 * other field stays null until its setter runs.
 */
package cn.drarenia.buy.bean;

import com.google.gson.JsonArray;

import java.io.Serializable;

public class RealTimeBean implements Serializable {
	private String realtimetitle;//标题
	private String realtimeurl;//路径
	private String realtimePrice;//尾款
	private String realtimeImg;//图片路径
	private String name_id;//号码ID
	/**
	 * Kept as a Gson tree rather than parsed into beans, so readers must pull values out of the
	 * array themselves.
	 */
	private JsonArray array;

	public RealTimeBean() {
	}

	public RealTimeBean(String realtime) {
		this.realtimetitle = realtime;
	}

	public RealTimeBean(String realtime, String name_id) {
		this.realtimetitle = realtime;
		this.name_id = name_id;
	}

	public JsonArray getArray() {
		return array;
	}

	public String getName_id() {
		return name_id;
	}

	public String getRealtimeImg() {
		return realtimeImg;
	}

	public String getRealtimePrice() {
		return realtimePrice;
	}

	public String getRealtimetitle() {
		return realtimetitle;
	}

	public String getRealtimeurl() {
		return realtimeurl;
	}

	public void setArray(JsonArray array) {
		this.array = array;
	}

	public void setName_id(String name_id) {
		this.name_id = name_id;
	}

	public void setRealtimeImg(String realtimeImg) {
		this.realtimeImg = realtimeImg;
	}

	public void setRealtimePrice(String realtimePrice) {
		this.realtimePrice = realtimePrice;
	}

	public void setRealtimetitle(String realtimetitle) {
		this.realtimetitle = realtimetitle;
	}

	public void setRealtimeurl(String realtimeurl) {
		this.realtimeurl = realtimeurl;
	}

}
