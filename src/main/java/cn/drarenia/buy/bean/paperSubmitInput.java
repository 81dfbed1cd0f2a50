/*
 * Extends BeanFather with a paper id, a time string and an answers list that starts empty, ready
 * for adding.
 */
package cn.drarenia.buy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class paperSubmitInput extends BeanFather implements Serializable{
	 
	public String paperId;
	public String time;
	public List<answers> answers=new ArrayList<answers>();
}
//		paperId:试卷id
//		time:考试时间
//		answers:试卷中各题目的回答
