package cn.qqtheme.framework.entity;

/** Stand-in for AndroidPicker's county. */
public class County extends Area {
}
