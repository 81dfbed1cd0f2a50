/*
 * Retries loading the task-detail list when clicked. It checks the network first and shows either
 * the retry view or a freshly reset list.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;
import cn.drarenia.buy.BaseActivity2;

public class TaskRetryClickListener implements View.OnClickListener {
   public final MyTaskDetialActivity2 activity;

   public TaskRetryClickListener(MyTaskDetialActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // When offline, it shows "无法连接，请检查网络" (cannot connect, check the network), hides the list
      // and shows the retry view.
      if (!BaseActivity2.isNetworkAvailable()) {
         common.util.ToastUtils.showToast("无法连接，请检查网络");
         this.activity.recyclerView.setVisibility(View.GONE);
         this.activity.retryView.setVisibility(View.VISIBLE);
      } else {
         this.activity.retryView.setVisibility(View.GONE);
         this.activity.recyclerView.setVisibility(View.VISIBLE);
         this.activity.rewardText.setVisibility(View.VISIBLE);
         // The list, the page and the adapter are reset before loadTaskDetail, so the reload
         // starts from page 1 with no stale rows.
         this.activity.messages.clear();
         this.activity.page = 1;
         this.activity.adapter.notifyDataSetChanged();
         this.activity.loadTaskDetail();
      }

   }
}
