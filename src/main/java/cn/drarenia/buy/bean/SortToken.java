/*
 * Holds the short spelling, full spelling and Chinese name used for sorting; all three start as
 * empty strings, so toString prints null only after one is set to null.
 */
package cn.drarenia.buy.bean;

public class SortToken {

    // 简拼
    public String simpleSpell = "";

    // 全拼
    public String wholeSpell = "";

    // 中文
    public String chName = "";

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[simpleSpell=");
        builder.append(simpleSpell);
        builder.append(", wholeSpell=");
        builder.append(wholeSpell);
        builder.append(", chName=");
        builder.append(chName);
        builder.append("]");
        return builder.toString();
    }

}
