/*
 * Pull-to-refresh handler for the real-name join screen. It shows the loading indicator and posts
 * a JSON request with no parameters. The reply goes to RealNameStatusCallback2, which updates the
 * screen's buttons.
 */
package app.listener;

import cn.drarenia.buy.Activity.RealName_JoinActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import app.util.HttpHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class RealNameRefreshListener implements OnRefreshListener {
   public final RealName_JoinActivity activity;

   public RealNameRefreshListener(RealName_JoinActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh(RefreshLayout refreshLayout) {
      RealName_JoinActivity joinActivity = this.activity;
      // RealNameStatusCallback2 dismisses this loading indicator in both onSuccess and onError.
      joinActivity.showLoading();
      HashMap params = new HashMap<>();
      joinActivity.getApplication();
      // finishRefresh() on the layout is called as soon as the request is posted, not when its
      // response arrives.
      HttpHelper.postJsonRequest(params, joinActivity, "https://api.shop.example/api/v1/homepage/becomeHighPopularize", "/api/v1/homepage/becomeHighPopularize", new RealNameStatusCallback2(joinActivity));
      ((SmartRefreshLayout)refreshLayout).finishRefresh();
   }
}
