/*
 * Comparator that orders AccountInfoBean items by their time string read as a number, ascending,
 * and keeps the latest outcome in lastResult.
 */
package app.util;

import cn.drarenia.buy.bean.AccountInfoBean;

import java.math.BigDecimal;
import java.util.Comparator;

// 按正序排序
public class TimeComparator implements Comparator {
    public int lastResult = 0;

    @Override
    public int compare(Object o1, Object o2) {
        AccountInfoBean p1 = (AccountInfoBean) o1;
        AccountInfoBean p2 = (AccountInfoBean) o2;
        String name1 = p1.getTime();
        String name2 = p2.getTime();
        // A null time sorts before any non-null time; two null times are equal.
        if (name1 == null || name2 == null) {
            lastResult = name1 == null ? (name2 == null ? 0 : -1) : 1;
        } else {
            // The comparison is numeric, not textual: "9" sorts before "10", and "1.50" equals
            // "1.5". Text that is not a decimal number throws NumberFormatException.
            BigDecimal dt1 = new BigDecimal(name1);
            BigDecimal dt2 = new BigDecimal(name2);
            lastResult = dt1.compareTo(dt2);
        }
        return lastResult;
    }
}
