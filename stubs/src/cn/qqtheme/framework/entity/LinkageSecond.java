package cn.qqtheme.framework.entity;

import java.util.List;

/** Stand-in for AndroidPicker's second level of a linked choice (a city). */
public interface LinkageSecond<Trd> extends WheelItem {
    String getId();

    List<Trd> getThirds();
}
