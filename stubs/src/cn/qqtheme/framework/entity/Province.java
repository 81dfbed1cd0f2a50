package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidPicker's province and its cities. */
public class Province extends Area implements LinkageFirst<City> {
    public Province() {
    }

    public Province(String name) {
        setAreaName(name);
    }

    public void setCities(List<City> list) {
        cities.clear();
        cities.addAll(list);
    }

    @Override
    public List<City> getSeconds() {
        return cities;
    }

    private final List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
