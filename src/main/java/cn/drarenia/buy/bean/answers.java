/*
 * Pairs a question id with its given answer as public Strings.
 */
package cn.drarenia.buy.bean;

public class answers{
	public String questionId;
	public String answer;
}
//		questionId:题目id
//		answer:答案
