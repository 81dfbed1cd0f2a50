package cn.qqtheme.framework.entity;

/** Stand-in for AndroidPicker's third level of a linked choice (a county). */
public interface LinkageThird extends WheelItem {
    String getId();
}
