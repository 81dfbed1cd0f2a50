package cn.qqtheme.framework.entity;

/** Stand-in for AndroidPicker's area: an id and a name. */
public abstract class Area implements WheelItem {
    private String areaId;
    private String areaName;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }
}
