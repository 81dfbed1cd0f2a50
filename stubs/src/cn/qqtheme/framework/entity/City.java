package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidPicker's city and its counties. */
public class City extends Area implements LinkageSecond<County> {
    public City() {
    }

    public City(String name) {
        setAreaName(name);
    }

    public void setCounties(List<County> list) {
        counties.clear();
        counties.addAll(list);
    }

    @Override
    public List<County> getThirds() {
        return counties;
    }

    private final List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}
