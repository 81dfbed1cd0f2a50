/*
 * Serializable holder for an SMS code and a request sequence number.
 */
package cn.drarenia.buy.bean;

import java.io.Serializable;

public class bankInfo implements Serializable{
	 
	public String smsCode;
	public String reqSeq;
}
//		smsCode:短信验证码
//		reqSeq:请求流水号
