/*
 * Receives the address picker's result for BindHuifuPersonManageActivity. It stores the province
 * and city names in tempValue and tempPath and their ids in province and city, then shows both
 * names in regionText.
 */
package app.realname.listener;

import app.ui.misc.AddressPickerTask;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class PersonAreaPickerListener implements AddressPickerTask.AddressCallback {
    public PersonAreaPickerListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }
    private final BindHuifuPersonManageActivity activity;

    /**
     * Empty picker data is ignored and leaves the region fields unchanged.
     */
    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onAreaSelected(Province province, City city, County county) {
        activity.tempValue = province.getAreaName();
        activity.tempPath = city.getAreaName();
        // province and city must be non-null, because their getters are called without checks.
        activity.province = province.getAreaId();
        activity.city = city.getAreaId();
        // 修改显示
        activity.regionText.setText(activity.tempValue + "  " + activity.tempPath + "  ");
    }

    @Override
    public void onPickerShown() {
        // regionLayout is set clickable when the picker appears.
        activity.regionLayout.setClickable(true);
    }
}
