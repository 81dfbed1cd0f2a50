package app.realname.listener;

import android.view.View;

import cn.drarenia.buy.Activity.RealNameRegist.HuifuBindBankFragment;

import com.google.gson.Gson;

import app.helper.TextHelper;
import app.ui.misc.AddressPickerTask;
import common.util.ToastUtils;

/**
 * Opens the area picker, or loads the province list when it is still empty.
 */
public class BindBankClickListener implements View.OnClickListener {

    public final HuifuBindBankFragment fragment;

    public BindBankClickListener(HuifuBindBankFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the keyboard first. If provinces are loaded it opens the picker; otherwise it only
     * starts loading them, and the user has to tap again.
     */
    @Override
    public void onClick(View v) {
        ToastUtils.hideKeyboard(this.fragment.bindButton);

        if (this.fragment.provinceList.size() > 0) {
            Gson gson = new Gson();
            // Gson serialises the province list into the JSON string the picker task takes.
            String provinceJson = gson.toJson(this.fragment.provinceList);
            // The button is disabled before the picker task starts, which blocks a second picker
            // from opening.
            this.fragment.bindButton.setClickable(false);
            AddressPickerTask task = new AddressPickerTask(this.fragment, provinceJson);
            task.compactStyle = true;
            task.pickListener = new HuifuBindAreaPickerListener(this.fragment);

            // "选择" still shown means no area was picked yet, so start from the default one
            boolean hasSelection = TextHelper.textContains(this.fragment.areaText, "选择");
            if (hasSelection) {
                // Both branches pass an empty third element; only province and city are preset.
                task.execute(new String[]{"广东", "东莞", ""});
            } else {
                task.execute(new String[]{this.fragment.provinceName, this.fragment.cityName, ""});
            }
        } else {
            this.fragment.loadProvinceList();
        }
    }
}
