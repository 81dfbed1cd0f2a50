package cn.qqtheme.framework.entity;

/** Stand-in for AndroidPicker's county. */
public class County extends Area implements LinkageThird {
    public County() {
    }

    public County(String name) {
        setAreaName(name);
    }

}
