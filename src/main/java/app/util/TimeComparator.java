package app.util;

import cn.drarenia.buy.bean.AccountInfoBean;

import java.math.BigDecimal;
import java.util.Comparator;

// 按正序排序
public class TimeComparator implements Comparator {
    /**
     * Ascending by numeric time; times must parse as BigDecimal or NumberFormatException is
     * thrown.
     */
    public int lastResult = 0;

    @Override
    public int compare(Object o1, Object o2) {
        AccountInfoBean p1 = (AccountInfoBean) o1;
        AccountInfoBean p2 = (AccountInfoBean) o2;
        String name1 = p1.getTime();
        // A null time on the first bean returns the result of the previous call, so results depend
        // on call order.
        if (name1 != null) {
            String name2 = p2.getTime();
            BigDecimal dt1 = new BigDecimal(name1);
            BigDecimal dt2 = new BigDecimal(name2);
            lastResult = dt1.compareTo(dt2);
        }
        return lastResult;
    }
}
