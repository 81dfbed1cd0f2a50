package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.LinkageFirst;
import cn.qqtheme.framework.entity.LinkageSecond;
import cn.qqtheme.framework.entity.Province;

/** Stand-in for AndroidPicker's address picker: the linked wheels over provinces, cities and counties. */
public class AddressPicker extends LinkagePicker {
    public interface OnAddressPickListener {
        void onAreaSelected(Province province, City city, County county);
    }

    private final ArrayList<Province> provinces;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
        provider = new DataProvider() {
            @Override
            public List<? extends LinkageFirst<?>> provideFirstData() {
                return provinces;
            }

            @Override
            public List<? extends LinkageSecond<?>> provideSecondData(int firstIndex) {
                return provinces.get(firstIndex).getCities();
            }

            @Override
            public List<?> provideThirdData(int firstIndex, int secondIndex) {
                List<City> cities = provinces.get(firstIndex).getCities();
                return cities.isEmpty() ? Collections.emptyList() : cities.get(secondIndex).getCounties();
            }
        };
    }

    public void setHideProvince(boolean hide) { hideFirst = hide; }
    public void setHideCounty(boolean hide) { hideThird = hide; }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(selectedFirstIndex);
        List<City> cities = province.getCities();
        City city = cities.isEmpty() ? null : cities.get(selectedSecondIndex);
        List<County> counties = city == null ? Collections.emptyList() : city.getCounties();
        listener.onAreaSelected(province, city, counties.isEmpty() ? null : counties.get(selectedThirdIndex));
    }
}
