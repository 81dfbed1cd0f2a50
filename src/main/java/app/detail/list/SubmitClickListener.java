/*
 * Validates the rule form of ReportAddFragment and submits it. A non-empty name and at least one
 * group 1 selection are required. Groups 2 to 4 are then merged into selectedTypes, which must not
 * be empty; each failed check shows a toast and stops. The request sends the name and the two
 * lists as JSON arrays through the addRoleStats api, with SubmitObserver handling the reply on the
 * main thread.
 */
package app.detail.list;

import android.view.View;

import com.google.gson.Gson;

import app.net.RetrofitClient;
import app.util.HttpHelper;
import common.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SubmitClickListener implements View.OnClickListener {
   public final ReportAddFragment owner;


   public SubmitClickListener(ReportAddFragment reportAddFragment) {
      this.owner = reportAddFragment;
   }
   @Override
   public void onClick(View v) {
      String name = owner.nameInput.getText().toString();
      if (name.isEmpty()) {
         ToastUtils.show("请输入规则名称");
         return;
      } else if (owner.bankTypes.size() == 0) {
         ToastUtils.show("请选择账户类型");
         return;
      }
      // Cleared first so repeated taps do not pile up codes. Example: secondTypes [a] and
      // fourthTypes [b] give [a, b].
      owner.selectedTypes.clear();
      owner.selectedTypes.addAll(owner.secondTypes);
      owner.selectedTypes.addAll(owner.thirdTypes);
      owner.selectedTypes.addAll(owner.fourthTypes);
      if (owner.selectedTypes.size() == 0) {
         ToastUtils.show("选填项至少选择一项");
         return;
      }

      String rulename = owner.nameInput.getText().toString();
      // SubmitObserver hides this indicator again on both success and error.
      owner.activity.showLoading();
      // 将数据提交到服务器
      Map<String, String> params = new HashMap<>();
      params.put("name", rulename);
      params.put("bankType", new Gson().toJson(owner.bankTypes));
      params.put("otherType", new Gson().toJson(owner.selectedTypes));
      Map<String, String> requestParams = HttpHelper.buildRequestParams(params, owner.activity);
      RetrofitClient.create("https://app-api.example").api.addRoleStats(requestParams)

              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitObserver(owner, owner.activity));
   }
}
