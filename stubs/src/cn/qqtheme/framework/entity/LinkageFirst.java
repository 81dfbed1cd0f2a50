package cn.qqtheme.framework.entity;

import java.util.List;

/** Stand-in for AndroidPicker's first level of a linked choice (a province). */
public interface LinkageFirst<Snd> extends WheelItem {
    String getId();

    List<Snd> getSeconds();
}
