package app.buy.main.ui.realname;

import android.app.AlertDialog;
import android.view.View;

import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.Province;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

/** Picks the bank card's province, then its city, from the area list loaded for step 2. */
public class AreaSelectClickListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public AreaSelectClickListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final List<Province> provinces = activity.provinceList;
        if (provinces == null || provinces.isEmpty()) {
            activity.loadAreaLinkage();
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
            activity.province = province.getId();
            activity.city = cities.get(which).getId();
            activity.bankHintView.setText(province.getName() + "  " + cities.get(which).getName());
        }).show();
    }
}
