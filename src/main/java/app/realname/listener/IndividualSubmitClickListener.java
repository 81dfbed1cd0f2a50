/*
 * Opens the province/city/district picker for IndividualActivity2. With areas loaded, provinceList
 * is serialized to JSON with Gson and given to an AddressPickerTask whose selection goes to
 * AreaSelectCallback. With an empty list, loadAreaLinkage is called instead and no picker opens on
 * that click.
 */
package app.realname.listener;

import android.view.View;

import app.helper.TextHelper;
import app.ui.misc.AddressPickerTask;

import common.util.ToastUtils;

import cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2;

import com.google.gson.Gson;

/**
 * IndividualActivity2：点击选择地区
 */
public class IndividualSubmitClickListener implements View.OnClickListener {

  public final IndividualActivity2 activity;

  public IndividualSubmitClickListener(final IndividualActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    ToastUtils.hideKeyboard(activity.areaTextView);
    if (activity.provinceList.size() > 0) {
      String allAreas = new Gson().toJson(activity.provinceList);
      activity.endDateLayout.setClickable(false);
      AddressPickerTask task = new AddressPickerTask(activity, allAreas);
      task.compactStyle = false;
      task.pickListener = new AreaSelectCallback(activity);
      // A field still showing placeholder text containing 选择 starts the picker at 广东, 东莞 with an
      // empty district; otherwise the picker starts at the stored selection.
      if (TextHelper.textContains(activity.areaTextView, "选择")) {
        task.execute("广东", "东莞", "");
      } else {
        task.execute(activity.provinceCn, activity.cityCn, activity.districtCn);
      }
    } else {
      activity.loadAreaLinkage();
    }
  }
}
