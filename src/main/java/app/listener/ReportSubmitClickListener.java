/*
 * Validates the add-rule form on ReportManager_AddActivity and, if it passes, submits the rule
 * through the Retrofit API; the first failed check is shown as a toast. Checks run in order: name,
 * then the type-one codes, then the combined type two to four codes.
 */
package app.listener;

import android.view.View;

import app.net.RetrofitClient;
import app.util.HttpHelper;
import cn.drarenia.buy.Activity.ReportManager_AddActivity;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ReportSubmitClickListener implements View.OnClickListener {

    public final ReportManager_AddActivity activity;

    public ReportSubmitClickListener(ReportManager_AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty message means every check passed; only a non-empty one is toasted at the end.
        String message = "";

        if (activity.nameInput.getText().toString().isEmpty()) {
            message = "请输入规则名称";
        } else if (activity.typeOneCodes.size() == 0) {
            message = "请选择账户类型";
        } else {
            // extraCodes is rebuilt from scratch on each click so repeated taps don't pile up
            // earlier selections.
            activity.extraCodes.clear();
            activity.extraCodes.addAll(activity.typeTwoCodes);
            activity.extraCodes.addAll(activity.typeThreeCodes);
            activity.extraCodes.addAll(activity.typeFourCodes);
            if (activity.extraCodes.size() == 0) {
                message = "请最少选择一个类型";
            } else {
                // Build and submit the request
                String name = activity.nameInput.getText().toString();
                HashMap<String, String> requestData = new HashMap<>();
                requestData.put("name", name);
                // Each code list is serialized by Gson into a single JSON array string inside the
                // form map.
                requestData.put("bankType", new Gson().toJson(activity.typeOneCodes));
                requestData.put("otherType", new Gson().toJson(activity.extraCodes));
                // buildRequestParams turns the raw fields into the final map that is posted.
                Map<String, String> finalRequest = HttpHelper.buildRequestParams(requestData,activity);
                reportpublish(finalRequest, activity);
            }
        }

        if (!message.isEmpty()) {
            common.util.ToastUtils.showToast(message);
        }
    }

    /**
     * The call runs on an IO thread and delivers its result on the main thread to
     * ReportSubmitSubscriber, which gets the activity in both constructor slots.
     */
    private void reportpublish(Map<String, String> params, ReportManager_AddActivity activity) {
        RetrofitClient.create("https://backend.example").api
                .addRoleStats(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportSubmitSubscriber(activity, activity));
    }
}
