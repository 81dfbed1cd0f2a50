/*
 * Holds one notice entry: text fields, an int count and status, a selection flag, and four
 * collections for related items. All accessors read or replace fields directly; num and status
 * default to 0 and ischeck to false.
 */
package cn.drarenia.buy.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NocticeBean {
    private String id;// id
    private String title;// 标题
    private String info;// 信息
    private String publishTime;// 日期
    private int num;// 消息数量
    private String type;// 消息类型
    private String url;// 链接
    private String mode_msg;// 模块通知消息
    private int status;
    private boolean ischeck;// 是否选择
    /**
     * Both collections start empty, so getItems2 and getItems return non-null values until a
     * setter is given null.
     */
    private List<NocticeBean2> items2 = new ArrayList<NocticeBean2>();
    private Map<Integer, Boolean> items = new HashMap<Integer, Boolean>();
    /**
     * list and list2 have no accessors; callers read and change these public lists directly.
     */
    public List<ShopBean> list = new ArrayList<ShopBean>();
    public List<ShopBean> list2 = new ArrayList<ShopBean>();

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored map itself, so a caller that puts entries into it changes this bean's
     * state.
     */
    public Map<Integer, Boolean> getItems() {
        return items;
    }

    public List<NocticeBean2> getItems2() {
        return items2;
    }

    public String getMode_msg() {
        return mode_msg;
    }

    public int getNum() {
        return num;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Replaces the map reference rather than merging, so entries in the previous map are no longer
     * reachable through this bean.
     */
    public void setItems(Map<Integer, Boolean> items) {
        this.items = items;
    }

    public void setItems2(List<NocticeBean2> items2) {
        this.items2 = items2;
    }

    public void setMode_msg(String mode_msg) {
        this.mode_msg = mode_msg;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
