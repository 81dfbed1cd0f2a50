/*
 * Holds the first-step authentication fields as public Strings and can render them as JSON object
 * text through tomyString.
 */
package cn.drarenia.buy.bean;

import java.io.Serializable;

public class submitIndividualAuthStepOneInput implements Serializable{
	public String authType;
	public String businessImg;
	public String endTime;
	public String beginTime;
	public String unifiedCreditCode;
	public String companyName;
	public String companyAddress;
	public String provinceId;
	public String cityId;
	public String districtId;
	public String tradeTypeId;
	
	/**
	 * Writes the eleven fields as quoted string values, with keys in alphabetical order rather
	 * than declaration order. A null field is appended as the word null inside quotes, so with
	 * only authType set to "1" the output starts {"authType":"1","beginTime":"null".
	 */
	public String tomyString(){
		StringBuilder builder = new StringBuilder();
		builder.append("{\"authType\":\"");
		builder.append(authType);
		builder.append("\",\"beginTime\":\"");
		builder.append(beginTime);
		builder.append("\",\"businessImg\":\"");
		builder.append(businessImg);
		builder.append("\",\"cityId\":\"");
		builder.append(cityId);
		builder.append("\",\"companyAddress\":\"");
		builder.append(companyAddress);
		builder.append("\",\"companyName\":\"");
		builder.append(companyName);
		builder.append("\",\"districtId\":\"");
		builder.append(districtId);
		builder.append("\",\"endTime\":\"");
		builder.append(endTime);
		builder.append("\",\"provinceId\":\"");
		builder.append(provinceId);
		builder.append("\",\"tradeTypeId\":\"");
		builder.append(tradeTypeId);
		builder.append("\",\"unifiedCreditCode\":\"");
		builder.append(unifiedCreditCode);
		builder.append("\"}");
		return builder.toString();
	}
}
//		authType:认证渠道类型
//		businessImg:营业执照图片
//		endTime:营业执照到期时间
//		beginTime:营业执照开始时间
//		unifiedCreditCode:企业注册号
//		companyName:企业名称
//		companyAddress:企业地址
//		provinceId:省份id
//		cityId:城市id
//		districtId:区域id
//		tradeTypeId:行业类别id
