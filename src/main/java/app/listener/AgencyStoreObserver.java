/*
 * Receives the agency store summary as a JSON response and copies it onto an AboutStoreActivity.
 * After the response passes the code check, totals, image, contact and product fields are written
 * onto the activity, and status and type decide which views are visible. The promoteRecordList and
 * productOrder arrays become ActBean rows held in the activity's actList and relatedActs. Those
 * same list objects are then handed to two fragments, and a new TabPagerAdapter is attached to the
 * activity's viewPager, so the tabs show the rows built by this call.
 */
package app.listener;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.drarenia.buy.Activity.AboutStoreActivity;
import cn.drarenia.buy.bean.ActBean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.classes.fragment.StoreActFragment;
import app.classes.fragment.TypedStoreActFragment;
import app.detail.list.TabPagerAdapter;
import app.helper.TextHelper;
import app.net.NetSubscriber;
import app.util.HttpHelper;
import app.util.TimeUtils;
import app.util.UserApi;

public class AgencyStoreObserver extends NetSubscriber<JsonObject> {
    /**
     * Target whose public views and fields are written directly; the separate Activity given to
     * the constructor goes only to NetSubscriber.
     */
    private final AboutStoreActivity activity;

    public AgencyStoreObserver(AboutStoreActivity activity, Activity activity2) {
        super(activity2);
        this.activity = activity;
    }

    @Override
    public void onNext(JsonObject value) {

                // The raw value is passed through processResponse with the "AGENCYSTORE" tag, and
                // its result, which may be null, is logged before any check.
                JsonObject result = HttpHelper.processResponse(value, activity, "AGENCYSTORE");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("onNext  value=");
                stringBuilder.append(result);
                Log.i("AgencyStore", stringBuilder.toString());
                // Continues only for a non-null result whose code field equals "1"; any other
                // response leaves the screen as it was.
                if (!(result == null || !TextHelper.jsonFieldEquals(result, "code", "1"))) {
                    AboutStoreActivity aboutStoreActivity = activity;
                    // A JSON null data field returns here, before the lists are cleared, so rows
                    // from an earlier response stay on screen.
                    if (result.get("data").isJsonNull()) {
                        return;
                    }
                    JsonObject data = TextHelper.parseJsonField(result, "data");
                    aboutStoreActivity.incomeView.setText(UserApi.getJsonString(data, "totalIncome"));
                    aboutStoreActivity.ordersView.setText(UserApi.getJsonString(data, "totalOrder"));
                    aboutStoreActivity.profitView.setText(UserApi.getJsonString(data, "totalOrder"));
                    aboutStoreActivity.imageUrl = UserApi.getJsonString(data, "img");
                    aboutStoreActivity.extraTwo = UserApi.getJsonString(data, "hasContact");
                    aboutStoreActivity.extraOne = UserApi.getJsonString(data, "productId");
                    // The status string is compared case-sensitively below; only the exact value
                    // "EFFECT" makes the bottom button visible.
                    String upperCase = UserApi.getJsonString(data, "status");
                    // Formatting effectTime can throw; any exception is swallowed and the status
                    // text keeps its previous content, while the rest of the update still runs.
                    try {
                        TextView textView = aboutStoreActivity.statusText;
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("生效时间：");
                        stringBuilder2.append(TimeUtils.formatDateTime(UserApi.getJsonString(data, "effectTime")));
                        textView.setText(stringBuilder2.toString());
                    } catch (Exception ignored) {
                    }
                    if (upperCase.equals("EFFECT")) {
                        aboutStoreActivity.bottomButton.setVisibility(View.VISIBLE);
                    } else {
                        aboutStoreActivity.bottomButton.setVisibility(View.GONE);
                    }
                    // A type of "2" hides the content and period views; every other type value
                    // shows both.
                    if (UserApi.getJsonString(data, "type").equals("2")) {
                        aboutStoreActivity.contentLayout.setVisibility(View.GONE);
                        aboutStoreActivity.periodView.setVisibility(View.GONE);
                    } else {
                        aboutStoreActivity.contentLayout.setVisibility(View.VISIBLE);
                        aboutStoreActivity.periodView.setVisibility(View.VISIBLE);
                    }
                    // Both lists are emptied before refilling, so a repeated response replaces
                    // rows instead of appending; when a key is absent or not an array, its list
                    // stays empty.
                    aboutStoreActivity.actList.clear();
                    aboutStoreActivity.relatedActs.clear();
                    if (data.has("promoteRecordList")) {
                        List recordList = new ArrayList();
                        if (data.get("promoteRecordList").isJsonArray()) {
                            JsonArray promoteRecords = data.get("promoteRecordList").getAsJsonArray();
                            Objects.requireNonNull(aboutStoreActivity);
                            // Rows are first collected into a map under the "invest" key and then
                            // copied into actList; each record supplies mobile as the number, name
                            // as the title and visitTime as the time.
                            Map map = new LinkedHashMap();
                            if (promoteRecords != null) {
                                try {
                                    ArrayList storeActs = new ArrayList();
                                    int length = promoteRecords.size();
                                    for (int i = 0; i < length; i++) {
                                        JsonObject record = promoteRecords.get(i).getAsJsonObject();
                                        ActBean act = new ActBean();
                                        act.setNumber(UserApi.getJsonString(record, "mobile"));
                                        act.setTitle(UserApi.getJsonString(record, "name"));
                                        act.setTime(UserApi.getJsonString(record, "visitTime"));
                                        storeActs.add(act);
                                    }
                                    map.put("invest", storeActs);
                                } catch (Exception ignored) {
                                }
                            }
                            recordList.addAll((List) map.get("invest"));
                            aboutStoreActivity.actList.addAll(recordList);
                        }
                    }
                    if (data.has("productOrder")) {
                        List productOrder = new ArrayList();
                        if (data.get("productOrder").isJsonArray()) {
                            JsonArray productOrders = data.get("productOrder").getAsJsonArray();
                            Objects.requireNonNull(aboutStoreActivity);
                            Map map2 = new LinkedHashMap();
                            if (productOrders != null) {
                                try {
                                    // Each order becomes one ActBean: spec fills size, count fills
                                    // number, amount fills money, commissionRatio fills annualRate
                                    // and nonCommission fills priceStr.
                                    ArrayList<ActBean> list = new ArrayList();
                                    int length2 = productOrders.size();
                                    for (int i2 = 0; i2 < length2; i2++) {
                                        JsonObject order = productOrders.get(i2).getAsJsonObject();
                                        ActBean act2 = new ActBean();
                                        act2.setStatus(UserApi.getJsonString(order, "status"));
                                        act2.setSize(UserApi.getJsonString(order, "spec"));
                                        act2.setTitle(UserApi.getJsonString(order, "title"));
                                        act2.setTime(UserApi.getJsonString(order, "orderTime"));
                                        act2.setNumber(UserApi.getJsonString(order, "count"));
                                        act2.setMoney(UserApi.getJsonString(order, "amount"));
                                        act2.setAnnualRate(UserApi.getJsonString(order, "commissionRatio"));
                                        act2.setPriceStr(UserApi.getJsonString(order, "nonCommission"));
                                        list.add(act2);
                                    }
                                    map2.put("productOrder", list);
                                } catch (Exception ignored) {
                                }
                            }
                            productOrder.addAll((List) map2.get("productOrder"));
                            aboutStoreActivity.relatedActs.addAll(productOrder);
                        }
                    }
                    // Titles and fragments are added in matching order, so tab 0 shows the
                    // promotion records from actList and tab 1 the orders from relatedActs.
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add("推广记录");
                    titles.add("推广订单");
                    fragments.add(new StoreActFragment(aboutStoreActivity.actList, aboutStoreActivity.viewPager));
                    // The order fragment also receives imageUrl as set from the img field earlier,
                    // so that assignment has to happen before this line.
                    fragments.add(new TypedStoreActFragment(aboutStoreActivity.relatedActs, aboutStoreActivity.imageUrl, aboutStoreActivity.viewPager));
                    // A fresh adapter is built on every successful response and replaces whatever
                    // adapter the viewPager held before.
                    aboutStoreActivity.pagerAdapter = new TabPagerAdapter(titles, fragments, aboutStoreActivity.getSupportFragmentManager(), aboutStoreActivity);
                    aboutStoreActivity.viewPager.setAdapter(aboutStoreActivity.pagerAdapter);
                }

    }

    @Override
    public void onError(Throwable e) {

    }
}
