/*
 * Collects every key of AppState.paramMap into activity.pendingIds as integers and serializes them
 * to a JSON array. That array goes to ChooseBale_shopActivity.cancelFavorite with "all" and 0.
 * When the map is empty, it shows a toast asking the user to select first instead.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import app.util.AppState;
import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

import com.google.gson.Gson;


public class SubmitSelectionClickListener implements View.OnClickListener {
    public final ChooseBale_shopActivity activity;

    public SubmitSelectionClickListener(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingIds.clear();
        for (String k : AppState.paramMap.keySet()) {
            // Every key must be a decimal integer string, or parseInt throws
            // NumberFormatException. Keys are taken whatever their value is, so {"7": true} gives
            // [7].
            activity.pendingIds.add(Integer.parseInt(k));
        }
        String imgstr = new Gson().toJson(activity.pendingIds);
        Log.i("yunmuwu", imgstr);
        if (AppState.paramMap.size() > 0) {
            ChooseBale_shopActivity.cancelFavorite(activity, imgstr, "all", 0);
        } else {
            common.util.ToastUtils.showToast("请先选择");
        }
    }
}
