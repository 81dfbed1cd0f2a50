package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidPicker's province and its cities. */
public class Province extends Area {
    private final List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
