/*
 * Click handler on the real-name page whose action depends on the activity's comeFrom value.
 * "shiming" does nothing. "study" opens a confirmation dialog when the auth button reads as
 * completed, and otherwise shows a reminder toast. "zhengshu" clears the cache and opens the
 * questionnaire through UserApi, and any other non-null value submits through submitBecomeHigh.
 */
package app.listener;

import android.view.ViewGroup;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helper.TextHelper;
import app.util.UserApi;
import cn.drarenia.buy.Activity.RealName_JoinActivity;
import cn.drarenia.buy.R;

import common.util.ToastUtils;

public class RealNameClickListener implements View.OnClickListener {
    public final RealName_JoinActivity activity;

    public RealNameClickListener(RealName_JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 空值安全：避免空指针
        if (activity.comeFrom == null) {
            return;
        }

        // 分支1：实名认证
        if (activity.comeFrom.equals("shiming")) {
            return;
        }
        // 分支2：学习中心
        else if (activity.comeFrom.equals("study")) {
            // 检测实名认证完成状态
            String btnText = activity.authButton.getText().toString();
            // The completion check compares the button's visible text, so the study dialog depends
            // on that label staying exactly "已完成".
            if (btnText.equals("已完成")) {
                // 显示弹窗
                String comeFrom = activity.comeFrom;
                // The dialog is reused: an open instance is cancelled and shown again, then its
                // window gets the findpsw_dialog layout at full width, centred vertically.
                if (!activity.isFinishing()) {
                    // 关闭已有弹窗
                    if (activity.dialog10.isShowing()) {
                        activity.dialog10.cancel();
                    }
                    // 显示新弹窗
                    if (!activity.isFinishing()) {
                        activity.dialog10.show();
                    }
                    activity.dialog10.setCancelable(true);

                    // 配置弹窗窗体
                    Window window = TextHelper.configureDialogWindow(activity.dialog10, R.layout.findpsw_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);

                    // 取消按钮监听
                    LinearLayout cancelLayout = window.findViewById(R.id.cancel_orderLayot);
                    cancelLayout.setOnClickListener(new DialogCancelClickListener(activity));

                    // 确定按钮监听
                    TextView confirmView = window.findViewById(R.id.confirm);
                    // The confirm listener receives the comeFrom copied above, which in this
                    // branch is always "study".
                    confirmView.setOnClickListener(new StudyClickListener(activity, comeFrom));
                }
            } else {
                // 提示完成认证
                ToastUtils.showToast("请先完成实名认证");
            }
            return;
        }
        // 分支3：证书任务
        else if (activity.comeFrom.equals("zhengshu")) {
            UserApi.clearCacheAndOpenQuestionnaire(activity);
            return;
        }
        // 分支4：默认
        RealName_JoinActivity.submitBecomeHigh(activity);
    }
}
