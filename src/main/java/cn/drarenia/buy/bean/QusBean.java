/*
 * Holds one option's blank count and content, both as Strings; the count is not parsed, so callers
 * must convert it before doing arithmetic.
 */
package cn.drarenia.buy.bean;

public class QusBean {

    private String blankBox;// 空格数
    private String optionContent;// 选项内容
    
    
    public String getBlankBox() {
        return blankBox;
    }
    public String getOptionContent() {
        return optionContent;
    }
    public void setBlankBox(String blankBox) {
        this.blankBox = blankBox;
    }
    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

}
