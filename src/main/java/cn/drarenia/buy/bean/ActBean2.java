/*
 * Small Serializable record with a title, start and end strings, a residence_time and a self-typed
 * page_list for nested pages.
 */
package cn.drarenia.buy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActBean2 implements Serializable {
  public String modle;
  public String residence_time;
  public List<ActBean2> page_list = new ArrayList();

  public String start;
  public String end;
  private String title;


  public ActBean2() {
  }
  /**
   * Fills title from str and stores the other three as given; page_list is already an empty list.
   */
  public ActBean2(String str, String start, String end,String residence_time) {
    this.start = start;
    this.end = end;
    title = str;
    this.residence_time = residence_time;
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
