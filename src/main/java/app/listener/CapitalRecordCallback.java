/*
 * Parses the capital-record response for MycapitalNowActivity. After dismissing the loading
 * indicator and requiring code "1" with non-null data, it shows the received and pending reward
 * totals. It then turns each month in monthRewardOutputList into a CaptilBean that holds one
 * ShopBean per reward detail. Beans are appended to the activity's captilBeanList, the adapter is
 * notified, and the empty view or the RecyclerView is shown depending on whether that list has
 * entries. All state is shared through the activity's public fields, lastTime among them.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import app.helper.TextHelper;
import app.util.HttpHelper;
import app.util.UserApi;

import cn.drarenia.buy.Activity.MycapitalNowActivity;
import cn.drarenia.buy.bean.CaptilBean;
import cn.drarenia.buy.bean.ShopBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CapitalRecordCallback implements HttpHelper.ResponseCallback{

    /**
     * Holds the latest month array from the response; it is replaced on each successful call that
     * carries an array.
     */
    public JsonArray monthRewardList;
    public final MycapitalNowActivity activity;

    public CapitalRecordCallback(MycapitalNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) throws IOException {
        // Dismissed first, so the loading indicator also goes away when the check below rejects
        // the response.
        activity.dismissLoading();
        Log.i("yunmuwu", "onNext  value=" + jsonObject);
        // Any reply without code "1" and a non-null data element ends here, and the list and views
        // stay unchanged.
        if (jsonObject == null || !TextHelper.jsonFieldEquals(jsonObject, "code", "1") || jsonObject.get("data").isJsonNull()) {
            return;
        }

        String data = jsonObject.get("data").toString();

        // This toggle reflects the list as it was before this response is parsed; the checks after
        // the loop set the final state.
        if(activity.captilBeanList.size()>0){
            activity.mEmptyView.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }else{
            activity.mEmptyView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }

        // data was turned back into text above and is parsed into an object again here.
        JsonObject dataObj = UserApi.parseJsonObject(data);

        //收益
        String rewardAll = UserApi.getJsonString(dataObj, "toBeCollectReward");
        // second shows the pending total (toBeCollectReward) and first shows the received total,
        // each after a fixed prefix.
        activity.second.setText(TextHelper.newBuilderWith("\u00a5").append(rewardAll).toString());


        activity.first.setText(TextHelper.newBuilderWith("\u5df2\u6536\u53d6\u5956\u52b1:\u00a5")
                .append(UserApi.getJsonString(dataObj, "receivedReward")).toString());

        //---------------月分组计算------------------
        activity.mUnitList.clear();
        // When monthRewardOutputList is not an array, no beans are built and only the visibility
        // toggle in the else branch runs.
        if (dataObj.get("monthRewardOutputList").isJsonArray()) {
            JsonArray jsonArray = dataObj.get("monthRewardOutputList").getAsJsonArray();
            this.monthRewardList = jsonArray;

            // captilBeanList is not cleared in this method, so each response appends its months
            // after any entries already held.
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();
                Log.i("itcast", jsonObject1 + "\u8be6\u7ec6\u4fe1\u606f");
                CaptilBean captilBean=new CaptilBean();

                // Values longer than 10 digits are treated as milliseconds, e.g. 1700000000000
                // becomes 1700000000 seconds. lastTime lives on the activity and is overwritten
                // for each month.
                if(UserApi.getJsonString(jsonObject1,"month").length()>10){
                    activity.lastTime = UserApi.getJsonLong(jsonObject1, "month")/1000;
                } else {
                    activity.lastTime = UserApi.getJsonLong(jsonObject1, "month");
                }


                //日期时间戳，秒
                if (activity.lastTime > 0) {
                    // monthText comes from a long, so it always has digits and the formatting
                    // branch runs; Integer.parseInt needs the seconds to fit in an int, and the
                    // multiplication by 1000L is done in long arithmetic.
                    String monthText = "" + activity.lastTime;
                    String recordTime;
                    if (monthText == null || monthText.isEmpty()) {
                        recordTime = "";
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy\u5e74MM");
                        Long.valueOf(monthText).longValue();
                        int seconds = Integer.parseInt(monthText);
                        recordTime = format.format(new Date(seconds * 1000L));
                    }
                    captilBean.setRecordTime(recordTime);
                }

                captilBean.setHandleSum(UserApi.getJsonString(jsonObject1, "receivedReward"));
                captilBean.setReciveMoney(UserApi.getJsonString(jsonObject1,"toBeCollectReward"));


                // The detail list is cleared before it is filled, with one ShopBean per entry of
                // rewardSimpleDetailList.
                captilBean.list.clear();

                JsonArray arr=jsonObject1.get("rewardSimpleDetailList").getAsJsonArray();
                for(int j=0;j<arr.size();j++){
                    ShopBean shopBean=new ShopBean();
                    // Total is the detail count and is set only when the list has at least one
                    // entry.
                    captilBean.setTotal(arr.size());

                    JsonObject json= arr.get(j).getAsJsonObject();
                    shopBean.setPrice(UserApi.getJsonString(json,"reward"));

                    // The numeric value gates formatting, then the string form of the same field
                    // is parsed as int seconds and shown as month.day; for example, 1700000000
                    // becomes a Date at 1700000000000 ms.
                    if(UserApi.getJsonLong(json,"rewardTime")>0){
                        String rewardTime = UserApi.getJsonString(json,"rewardTime");
                        String timeText;
                        if (rewardTime == null || rewardTime.isEmpty()) {
                            timeText = "";
                        } else {
                            SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.CHINA);
                            Long.valueOf(rewardTime).longValue();
                            int seconds = Integer.parseInt(rewardTime);
                            timeText = format.format(new Date(seconds * 1000L));
                        }
                        shopBean.setTime(timeText);
                    }
                    shopBean.setId(UserApi.getJsonString(json,"id"));
                    shopBean.setCtype(UserApi.getJsonString(json,"isReceivedIn"));

                    // Style is a fixed label followed by the period progress; for example,
                    // currentTaskPeriod 2 and taskPeriodTotal 5 give "(2/5)" after the label.
                    shopBean.setStyle("\u4efb\u52a1\u96c6("+UserApi.getJsonString(json,"currentTaskPeriod")+"/"+UserApi.getJsonString(json,"taskPeriodTotal")+")");
                    shopBean.setTitle(UserApi.getJsonString(json,"title"));
                    captilBean.list.add(shopBean);
                }

                activity.captilBeanList.add(captilBean);
            }
            // One notification after all months are added refreshes the whole adapter.
            activity.captilListAdapter.notifyDataSetChanged();

            if (activity.captilBeanList.isEmpty()) {
                activity.mEmptyView.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE); // 隐藏RecyclerView，因为没有数据可以显示
            } else {
                activity.mEmptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE); // 显示RecyclerView
            }

        } else {
            if (activity.captilBeanList.isEmpty()) {
                activity.mEmptyView.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE); // 隐藏RecyclerView，因为没有数据可以显示
            } else {
                activity.mEmptyView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE); // 显示RecyclerView
            }
        }
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
        e.printStackTrace();
    }
}
