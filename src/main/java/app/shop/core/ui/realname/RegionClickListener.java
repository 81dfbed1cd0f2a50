package app.shop.core.ui.realname;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

import app.util.AppState;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;
import common.util.ToastUtils;

/** Picks the bank card's province, then its city, from the loaded area list. */
public class RegionClickListener implements View.OnClickListener {
    public final BindHuifuPersonManageActivity activity;

    public RegionClickListener(BindHuifuPersonManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.hideKeyboard(activity.regionText);
        final List<Province> provinces = AppState.provinceList;
        if (provinces.isEmpty()) {
            ToastUtils.showToast("地区数据加载中，请稍后再试");
            return;
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> pickCity(provinces.get(which))).show();
    }

    private void pickCity(final Province province) {
        final List<City> cities = province.getCities();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            City city = cities.get(which);
            activity.province = province.getId();
            activity.city = city.getId();
            activity.regionText.setText(province.getName() + "  " + city.getName());
        }).show();
    }
}
