/*
 * Handles one page of the task list. When the code is "1" and data has a dataList array, it sets
 * load-more from totalPage and appends an AttrBean per item to tasks. The item fields map as
 * follows: startTime to info, currentTaskPeriod to price, taskPeriodTotal to stock and status to
 * sku_type. It then notifies the adapter and toggles the empty view. On error it steps pageNo
 * back, not below 1, and ends the load-more animation.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;
import common.util.ToastUtils;
import cn.drarenia.buy.Activity.TaskActivity;
import cn.drarenia.buy.bean.AttrBean;

import com.google.gson.JsonObject;

import java.io.IOException;

public class TaskListCallback implements HttpHelper.ResponseCallback {
    public TaskListCallback(TaskActivity activity) {
        this.activity = activity;
    }

    public final TaskActivity activity;


    @Override
    public void onSuccess(JsonObject o) throws IOException {
        activity.dismissLoading();
        Log.i("applog", "onNext  value=" + o);
        if (o != null && TextHelper.jsonFieldEquals(o, "code", "1")) {
            if (!o.get("data").isJsonNull()) {
                JsonObject jsonObject = TextHelper.parseJsonField(o, "data");//将data字段数据转为JsonObject对象
                if (jsonObject != null && jsonObject.has("dataList") && jsonObject.get("dataList").isJsonArray()) {
                    activity.jsonItems = jsonObject.get("dataList").getAsJsonArray();
                    // This first empty-view check runs before the new items are added; the check
                    // after the loop sets the final state.
                    if (activity.tasks.size() > 0) {
                        activity.emptyView.setVisibility(View.GONE);
                    } else {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                    if (jsonObject.has("totalPage")) {
                        int pageCount = UserApi.getJsonInt(jsonObject, "totalPage");
                        // For example, with totalPage 3, load-more stays enabled for pageNo 1 and
                        // 2 and turns off at 3. The items of page 3 are still added.
                        if (pageCount > activity.pageNo)
                            activity.refreshLayout.setEnableLoadMore(true);
                        else
                            activity.refreshLayout.setEnableLoadMore(false);
                        // Only a positive totalPage below pageNo stops here. With totalPage 3 and
                        // pageNo 4, the toast shows and nothing is added. A totalPage of 0 never
                        // triggers it.
                        if (pageCount < activity.pageNo && pageCount > 0) {
                            ToastUtils.showToast("没有更多了");
                            return;
                        }
                    }

                    //下面这段是解析网络数据到对象的过程
                    final int length = activity.jsonItems.size();
                    // Items are appended, not replaced, so a refresh has to clear tasks first.
                    for (int index = 0; index < length; ++index) {
                        JsonObject mSubObject = activity.jsonItems.get(index).getAsJsonObject();
                        Log.i("itcast", mSubObject + "详细信息");
                        final AttrBean mBean = new AttrBean();
                        mBean.setTitle(UserApi.getJsonString(mSubObject, "title"));
                        mBean.setID(UserApi.getJsonString(mSubObject, "id"));
                        mBean.setInfo(UserApi.getJsonString(mSubObject, "startTime"));
                        mBean.setPrice(UserApi.getJsonString(mSubObject, "currentTaskPeriod"));
                        mBean.setStock(UserApi.getJsonString(mSubObject, "taskPeriodTotal"));
                        mBean.setImg(UserApi.getJsonString(mSubObject, "icon"));
                        mBean.setSku_type(UserApi.getJsonString(mSubObject, "status"));
                        activity.tasks.add(mBean);//进行对象的添加
                    }
                    //将以上数据的改变通知给适配器来更新
                    activity.taskAdapter.notifyDataSetChanged();
                }
                //如果列表为空的时候，显示空view
                if (activity.tasks.size() > 0) {
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void onError(IOException e) {
        // On failure finishLoadMore() is called on the refresh layout, and the list stays as it
        // was.
        activity.dismissLoading();
        // Stepping pageNo back means the next load-more requests the same failed page again; page
        // 1 is never decremented.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
        activity.refreshLayout.finishLoadMore();
    }
}
