/*
 * Bundles the parts of an individual authentication submission: bank, basic and pay info, a step
 * string, two String lists and four step-input objects. The lists start empty and every other
 * reference starts null; nothing here checks which parts are filled for a given step.
 */
package cn.drarenia.buy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class submitIndividual extends BeanFather implements Serializable{
	public bankInfo bankInfo;
	public basicsInfo basicsInfo;
	public payInfo payInfo;
	public List<String> queryType=new ArrayList<String>();
	public List<String> channelTypeList=new ArrayList<String>();
	public String step;
	public submitIndividualAuthStepOneInput submitIndividualAuthStepOneInput;
	public submitIndividualAuthStepTwoInput submitIndividualAuthStepTwoInput;
	public submitUpdateIndividualAuthStepOneInput submitUpdateIndividualAuthStepOneInput;
	public submitUpdateIndividualAuthStepTwoInput submitUpdateIndividualAuthStepTwoInput;
}
//		queryType:查询类型列表
//		basicsInfo:基本信息
//		bankInfo:银行信息
//		channelTypeList:认证渠道列表
//		payInfo:支付信息
//		step:步骤
//		submitIndividualAuthStepOneInput:认证第一步输入参数
//		submitIndividualAuthStepTwoInput:认证第二步输入参数
//		submitUpdateIndividualAuthStepOneInput:更新认证第一步输入参数
//		submitUpdateIndividualAuthStepTwoInput:更新认证第二步输入参数
