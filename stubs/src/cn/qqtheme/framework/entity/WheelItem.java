package cn.qqtheme.framework.entity;

/** Stand-in for AndroidPicker's wheel entry: something with a name to show. */
public interface WheelItem {
    String getName();
}
