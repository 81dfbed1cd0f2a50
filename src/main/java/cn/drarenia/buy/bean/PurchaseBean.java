package cn.drarenia.buy.bean;

import java.io.Serializable;

/** A purchase or report type: id, name and code, and whether the user has it checked. */
public class PurchaseBean implements Serializable {
    private String id;
    private String name;
    private String code;
    private boolean ischeck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
