package app.buy.main.ui.realname;

import android.view.View;

import com.google.gson.Gson;

import app.realname.listener.AreaPickerListener;
import app.ui.misc.AddressPickerTask;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity;

/** Opens the address picker over the area list loaded for step 2; AreaPickerListener takes the pick. */
public class AreaSelectClickListener implements View.OnClickListener {
    public final BindHuifuIndividualManageActivity activity;

    public AreaSelectClickListener(BindHuifuIndividualManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.provinceList == null || activity.provinceList.isEmpty()) {
            activity.loadAreaLinkage();
            ToastUtils.showToast("地区数据加载中，请稍后再试");
            return;
        }
        activity.bankBranchLayout.setClickable(false);
        AddressPickerTask task = new AddressPickerTask(activity, new Gson().toJson(activity.provinceList));
        task.pickListener = new AreaPickerListener(activity);
        task.execute();
    }
}
