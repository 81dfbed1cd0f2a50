/*
 * Carries the same eleven public String fields as the first-step authentication input and is
 * Serializable, but has no tomyString method, so it offers no JSON text of its own.
 */
package cn.drarenia.buy.bean;

import java.io.Serializable;

public class submitUpdateIndividualAuthStepOneInput implements Serializable{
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
