/*
 * Groups QusBean options under a subtitle id; answerList starts empty and its getter returns the
 * stored list, so adding to it changes this bean directly.
 */
package cn.drarenia.buy.bean;

import java.util.ArrayList;
import java.util.List;

public class QusBean2 {
    
    private String subtitleID;
    private List<QusBean> answerList = new ArrayList<QusBean>();
    
    public List<QusBean> getAnswerList() {
        return answerList;
    }
    
    public String getSubtitleID() {
        return subtitleID;
    }
    
    public void setAnswerList(List<QusBean> answerList) {
        this.answerList = answerList;
    }
    
    public void setSubtitleID(String subtitleID) {
        this.subtitleID = subtitleID;
    }
    
    

}
