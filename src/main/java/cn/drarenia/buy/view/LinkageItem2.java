/*
 * A wheel item that also exposes an identifier of any type.
 */
package cn.drarenia.buy.view;

import cn.qqtheme.framework.entity.WheelItem;

public interface LinkageItem2 extends WheelItem {

    Object getId();

}
