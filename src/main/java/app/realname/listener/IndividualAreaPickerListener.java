/*
 * Receives the address picker's result for IndividualActivity. It copies the province, city and
 * county names and ids into the activity's fields and shows the three names in areaTextView,
 * separated by two spaces. When the picker appears, addressLayout is made clickable, and empty
 * data is ignored.
 */
package app.realname.listener;

import app.helper.TextHelper;
import app.ui.misc.AddressPickerTask;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class IndividualAreaPickerListener implements AddressPickerTask.AddressCallback {
    public IndividualAreaPickerListener(IndividualActivity activity) {
        this.activity = activity;
    }
    private final IndividualActivity activity;

    @Override
    public void onAreaSelected(Province province, City city, County county) {
        // province, city and county must all be non-null, because each getter is called without a
        // check.
        activity.provinceCn = province.getAreaName();
        activity.cityCn = city.getAreaName();
        activity.districtCn = county.getAreaName();
        activity.provinceId = province.getAreaId();
        activity.cityId = city.getAreaId();
        activity.districtId = county.getAreaId();
        // 修改显示
        TextHelper.appendAndSetText(new StringBuilder().append(activity.provinceCn).append("  ").append(activity.cityCn).append("  "),
                activity.districtCn, activity.areaTextView);
    }

    @Override
    public void onPickerShown() {
        activity.addressLayout.setClickable(true);
    }

    @Override
    public void onDataEmpty() { }
}
