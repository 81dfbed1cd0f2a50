package app.realname.listener;

import app.ui.misc.AddressPickerTask;
import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/** The business's province, city and district, picked on the verification form. */
public class AreaSelectCallback implements AddressPickerTask.AddressCallback {
    public final IndividualActivity2 activity;

    public AreaSelectCallback(IndividualActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(Province province, City city, County county) {
        activity.provinceId = province.getAreaId();
        activity.provinceCn = province.getAreaName();
        activity.cityId = city == null ? null : city.getAreaId();
        activity.cityCn = city == null ? "" : city.getAreaName();
        activity.districtId = county == null ? null : county.getAreaId();
        activity.districtCn = county == null ? "" : county.getAreaName();
        activity.areaTextView.setText(activity.provinceCn + " " + activity.cityCn + " " + activity.districtCn);
    }

    @Override
    public void onPickerShown() {
        activity.endDateLayout.setClickable(true);
    }

    @Override
    public void onDataEmpty() {
        activity.endDateLayout.setClickable(true);
    }
}
