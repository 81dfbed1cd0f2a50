/*
 * Handles the response that loads a DailiDetialActivity: list entries under data become ActBean
 * records appended to actBeans, then three tabbed pages are built and bound to a ViewPager.
 * onSuccess dismisses loading, posts the parsing to the UI thread and calls initData right after,
 * so the pages are built for any successful response, even one without usable data. onError only
 * dismisses loading and builds no pages.
 */
package app.listener;

import app.detail.list.IncomeRecordFragment;
import app.detail.list.ProductStockFragment;
import app.detail.list.SortListFragment;
import app.detail.list.TabPagerAdapter;
import app.util.HttpHelper;
import app.helper.TextHelper;

import cn.drarenia.buy.Activity.DailiDetialActivity;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.view.MyViewpager5;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DailiDetailCallback implements HttpHelper.ResponseCallback {
    public final DailiDetialActivity activity;

    public DailiDetailCallback(DailiDetialActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onSuccess(final JsonObject response) throws IOException {
        activity.dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    if (TextHelper.jsonFieldEquals(response, "code", "1")) {
                        // Each check guards the next: code must be "1", data must be non-null and
                        // an object, and it must carry list as an array. Failing any one leaves
                        // actBeans unchanged.
                        if (!response.get("data").isJsonNull()) {
                            if (response.get("data").isJsonObject()) {
                                JsonObject json = TextHelper.parseJsonField(response, "data");
                                if (json.has("list") ) {

                                    List<ActBean> actList = new ArrayList<>();

                                    if(json.get("list").isJsonArray()) {
                                        JsonArray list = json.get("list").getAsJsonArray();
                                        // getInvestList receives the raw array together with the
                                        // static sortModels; only the "invest" entry of the map it
                                        // returns is kept.
                                        actList.addAll(activity.getInvestList(list, DailiDetialActivity.sortModels).get("invest"));
                                        activity.actBeans.addAll(actList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Called outside the posted runnable. runOnUiThread runs the parsing at once only when
        // onSuccess is already on the UI thread; otherwise the parsing is queued and may run after
        // this.
        initData();
    }

    @Override
    public void onError(IOException e) {
        activity.dismissLoading();
    }

    /**
     * Titles and fragments are parallel lists that the adapter pairs by position, so the three
     * titles must stay in the same order as the three fragments.
     */
    private void initData() {
        activity.fragments = new ArrayList<>();

        // 设置tab列表标题
        activity.titles = new ArrayList<>();
        activity.titles.add("详情");
        activity.titles.add("收入");
        activity.titles.add("补仓");

        // 设置fragment页面
        activity. fragments.add (new SortListFragment(DailiDetialActivity.sortModels));
        activity. fragments.add (new IncomeRecordFragment(activity.actBeans));
        activity. fragments.add (new ProductStockFragment(activity.bid));




        // 设置adapter
        activity.adapter = new TabPagerAdapter(activity.titles, activity.fragments, activity.getSupportFragmentManager(),activity);

        // 获取tabLayout
        activity.tabLayout = (TabLayout) activity.findViewById(R.id.tab_layout);


        activity.viewPager = (MyViewpager5) activity.findViewById(R.id.view_pager);
        activity.viewPager.setIsScroll(true);

        // 将fragment和tabLayout与ViewPager绑定在一起
        activity.viewPager.setAdapter(activity.adapter);
        activity.viewPager.setOffscreenPageLimit(3);
        activity.viewPager.setOffscreenPageLimit(2);
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        TabLayout linearLayout = activity.tabLayout;
        // Posted to the tab layout's message queue, so the padding runnable runs after the current
        // UI work finishes rather than during this setup.
        linearLayout.post(new TabIndicatorPaddingRunnable(linearLayout,80));
    }


}
