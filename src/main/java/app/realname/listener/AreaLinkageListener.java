/*
 * Opens an area picker for the bind-person page when tapped, seeded with the cached province list
 * serialized to JSON by Gson. If that cache is empty, it posts a linkage query instead, and
 * AreaDataCallback handles the response. A PersonAreaPickerListener bound to the same activity
 * receives the picked area. The keyboard is hidden first in both branches.
 */
package app.realname.listener;

import android.view.View;

import app.ui.misc.AddressPickerTask;
import app.util.AppState;
import app.util.AreaDataCallback;
import app.util.HttpHelper;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuPersonManageActivity;

import com.google.gson.Gson;

import java.util.HashMap;

import static app.helper.TextHelper.textContains;

/** BindHuifuPersonManageActivity - 汇付地区联动选择监听 */
public class AreaLinkageListener implements View.OnClickListener {
    private final BindHuifuPersonManageActivity activity;

    public AreaLinkageListener(BindHuifuPersonManageActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        ToastUtils.hideKeyboard(activity.regionText);
        if (AppState.provinceList.size() > 0) {
            Gson gson = new Gson();
            String provinceJson = gson.toJson(AppState.provinceList);
            activity.regionLayout.setClickable(false);
            AddressPickerTask task = new AddressPickerTask(activity, provinceJson);
            task.compactStyle = true;
            task.pickListener = new PersonAreaPickerListener(activity);
            // While the region text still holds a placeholder containing "选择", the picker opens on
            // a fixed default province and city. Otherwise it reopens on the activity's stored
            // tempValue and tempPath.
            if (textContains(activity.regionText, "选择")) {
                task.execute("广东", "东莞", "");
            } else {
                task.execute(activity.tempValue, activity.tempPath, "");
            }
        } else {
            // The query is posted with an empty parameter map.
            HashMap<String, String> areaLinkage = new HashMap<>();
            activity.getApplication();
            HttpHelper.postJsonRequest(areaLinkage, activity,
                    "https://wallet-api.shop.example/api/v1/hf/area/area/linkageQuery", "linkageQuery",
                    new AreaDataCallback());
        }
    }
}
