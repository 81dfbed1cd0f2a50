package app.realname.listener;

import app.ui.misc.AddressPickerTask;
import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/** The bank card's opening area, picked on the bind-card screen. */
public class HuifuBindAreaPickerListener implements AddressPickerTask.AddressCallback {
    public final HuifuBindBankFragment fragment;

    public HuifuBindAreaPickerListener(HuifuBindBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAreaSelected(Province province, City city, County county) {
        fragment.provinceName = province.getAreaName();
        fragment.cityName = city == null ? "" : city.getAreaName();
        fragment.provinceCode = province.getAreaId();
        fragment.cityCode = city == null ? null : city.getAreaId();
        fragment.areaText.setText(fragment.provinceName + "  " + fragment.cityName);
    }

    @Override
    public void onPickerShown() {
        fragment.bindButton.setClickable(true);
    }

    @Override
    public void onDataEmpty() {
        fragment.bindButton.setClickable(true);
    }
}
