package app.realname.listener;

import app.helper.TextHelper;
import app.ui.misc.AddressPickerTask;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

public class AreaPickerListener implements AddressPickerTask.AddressCallback {
    public final BindHuifuIndividualManageActivity activity;

    public AreaPickerListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(Province province, City city, County county) {
        // Names go to the display fields and area ids to province, city and district; both sets
        // come from the same selection.
        activity.agreementText = province.getAreaName();
        activity.bankTip = city.getAreaName();
        activity.addressText = county.getAreaName();

        activity.province = province.getAreaId();
        activity.city = city.getAreaId();
        activity.district = county.getAreaId();
        // The builder holds the province and city, each followed by two spaces, and is passed with
        // the county name for bankHintView.
        TextHelper.appendAndSetText(new StringBuilder()
                .append(activity.agreementText).append("  ")
                .append(activity.bankTip).append("  "), activity.addressText, activity.bankHintView);
    }

    @Override
    public void onDataEmpty() {
    }

    @Override
    public void onPickerShown() {
        // bankBranchLayout is made clickable once the picker appears.
        activity.bankBranchLayout.setClickable(true);
    }
}
