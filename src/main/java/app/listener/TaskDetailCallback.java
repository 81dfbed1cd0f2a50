/*
 * Response callback that fills the task-detail screen from a reply whose data field is a JSON
 * object. It sets the reward text, an optional extra-award notice, the cycle and the start and end
 * times. Each taskList entry becomes a MessageBean appended to activity.messages, and the adapter
 * is then refreshed. The empty view and recycler view are chosen from the list size, once before
 * the items are added and again after, for every reply.
 */
package app.listener;

import android.view.View;

import app.helper.TextHelper;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;

import cn.drarenia.buy.Activity.MyTaskDetialActivity2;
import cn.drarenia.buy.bean.MessageBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

public class TaskDetailCallback implements HttpHelper.ResponseCallback {
    public final MyTaskDetialActivity2 activity;
    /**
     * Holds the last taskList array parsed; it is replaced on each reply that has one.
     */
    public JsonArray taskList;

    public TaskDetailCallback(MyTaskDetialActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) throws IOException {
        // Runs before any check, so loading is dismissed on every success path.
        activity.dismissLoading();
        if (object != null) {
            if (TextHelper.jsonFieldEquals(object, "code", "1")) {

                // A null data field skips all screen updates; only the final visibility block
                // runs.
                if (!object.get("data").isJsonNull()) {

                    // This check sees messages as they were before this reply's items are added;
                    // the block at the end sets visibility again from the updated list.
                    if (activity.messages.isEmpty()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.recyclerView.setVisibility(View.GONE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                        activity.rewardText.setVisibility(View.VISIBLE);
                    }


                    // Set only when the reply has code "1" and non-null data.
                    AppState.isSelectingArea = true;

                    JsonObject task = TextHelper.parseJsonField(object, "data");
                    // expectReward is shown with the 元 suffix, for example 20 gives "20元".
                    activity.priceText.setText(UserApi.getJsonString(task, "expectReward") + "元");
                    // The notice appears only above zero; for 0 the status, time and bottom-bar
                    // views are left as they were.
                    if (UserApi.getJsonDouble( task, "extraAward") > 0) {
                        activity.statusText.setText(TextHelper.newBuilderWith( "包含额外奖励")
                                .append(UserApi.getJsonString(task, "extraAward")).append( "元").toString());
                        activity.statusText.setVisibility(View.VISIBLE);
                        activity.timeText.setText(TextHelper.newBuilderWith( "恭喜你有机会获得额外奖励")
                                .append(UserApi.getJsonString(task, "extraAward"))
                                .append( "元，加油完成任务哦！").toString());
                        activity.bottomBar.setVisibility(View.VISIBLE);
                    }
                    activity.amountText.setText(TextHelper.newBuilderWith("任务周期: ")
                            .append(UserApi.getJsonString(task, "cycle")).toString());
                    // If formatting the start time throws, the end-time line is not set either;
                    // any failure leaves both views unchanged from that point.
                    try {
                        activity.remarkText.setText(TextHelper.newBuilderWith( "开始时间: ")
                                .append(TimeUtils.formatDotDate(UserApi.getJsonString(task, "startTime"))).toString());
                        activity.rewardText.setText(TextHelper.newBuilderWith( "任务于")
                                .append(TimeUtils.formatDotDate(UserApi.getJsonString(task, "endTime")))
                                .append( "结束，请在任务周期内完成任务哦")
                                .toString());
                    } catch (Exception e) {
                    }

                    // Items are added only when taskList is present and is an array.
                    if (task.has("taskList")) {
                            if (task.get("taskList").isJsonArray()) {
                                taskList = task.get("taskList").getAsJsonArray();

                                // Items are appended; activity.messages is not cleared here, so
                                // they follow any already present.
                                for (int i = 0; i < taskList.size(); i++) {
                                    JsonObject m = taskList.get(i).getAsJsonObject();
                                    MessageBean message = new MessageBean();
                                    message.setId(UserApi.getJsonString(m, "id"));
                                    // Title, completion and target are joined, for example
                                    // "Read(2/5)".
                                    message.setTitle(UserApi.getJsonString(m, "title") + "(" + UserApi.getJsonString(m, "completion") + "/" + UserApi.getJsonString(m, "target") + ")");
                                    message.setContent(UserApi.getJsonString(m, "rule"));
                                    // The bean's time holds the link and its url holds the icon.
                                    message.setTime(UserApi.getJsonString(m, "link"));
                                    message.setUrl(UserApi.getJsonString(m, "icon"));
                                    // 任务进行中或已完成时取返回值,否则为2
                                    message.setStatus(UserApi.getJsonInt(m, "isFinished")==1?UserApi.getJsonInt(m, "isFinished"): (UserApi.getJsonString(task, "status").equals("UNDERWAY")?UserApi.getJsonInt(m, "isFinished"):2));
                                    message.setType(UserApi.getJsonString(m, "type"));

                                    activity.messages.add(message);
                                }
                                // One refresh after the loop covers all added items.
                                activity.adapter.notifyDataSetChanged();
                            }

                    }
                }
            }
        }

        // Runs for every reply, including a null body or a code other than "1", so the views
        // always match the list size.
        if (activity.messages.isEmpty()) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.rewardText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(IOException error) {
        // Errors only dismiss loading and leave the list views as they were.
        activity.dismissLoading();
    }
}
