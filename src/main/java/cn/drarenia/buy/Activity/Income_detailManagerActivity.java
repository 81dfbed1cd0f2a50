/*
 * Lists the income records of one agency and reloads them when a child screen reports a change.
 * onCreate sets up the title bar, a ListView bound to AccountListAdapter2 over accountInfos, an
 * empty view and a pull-to-refresh layout with load-more turned off. It reads the agency id and
 * store type from the intent extras and posts loadAccountInfos 200 ms later. loadAccountInfos
 * fetches page 1 through Retrofit, turns each record into an AccountInfoBean, appends it to
 * accountInfos, then switches between list and empty view and notifies the adapter.
 * onActivityResult clears the list and calls loadAccountInfos again when request 111 returns
 * "chang" set to "1".
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.activity.list.AccountListAdapter2;
import app.listener.IncomeDetailFinishListener;
import app.listener.IncomeDetailItemClickListener;
import app.listener.IncomeDetailRefreshListener;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//收入详情列表
public class Income_detailManagerActivity extends BaseActivity2 {
    /**
     * Status value handed to the adapter at construction; nothing here changes it.
     */
    public String defaultStatus = "0";
    /**
     * Shared with the adapter; loadAccountInfos only appends, so a reload must clear it first, as
     * onActivityResult does.
     */
    public ArrayList<AccountInfoBean> accountInfos;
    public AccountListAdapter2 adapter;
    public ListView listView;
    /**
     * Set from the result extra in onActivityResult and reset to "0" after each successful
     * response.
     */
    public String changeFlag = "0";
    public static final int initialIndex = 0;
    public View emptyView;
    /**
     * Read from the intent extras "pid" and "storetype"; getStringExtra returns null when an extra
     * is absent, and that null then goes into the request body.
     */
    public String agencyId;
    public String storeType;

    public Income_detailManagerActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage2);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();

        View view= findViewById(R.id.title_bg);
        Button setButton = (Button) view.findViewById(R.id.bt_manage);
        LinearLayout rLayout = (LinearLayout) view.findViewById(R.id.tab_common_layout);

        // The top margin here is the status bar height, so the title row sits below the status
        // bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rLayout.getLayoutParams();
        layoutParams.setMargins(0, AppState.statusBarHeight,0,0);

        LinearLayout fhLayout = (LinearLayout) view.findViewById(R.id.fh_layout);
        // The back, item-click and refresh handlers are separate listener classes, each built
        // around this activity.
        fhLayout.setOnClickListener(new IncomeDetailFinishListener(this));

        TextView mMainTV = view.findViewById(R.id.tv_title_name);
        mMainTV.setText("收入详情");

        listView = findViewById(R.id.lv_b_cash_info);

        listView.setOnItemClickListener(new IncomeDetailItemClickListener(this));

        accountInfos= new ArrayList<>();

        emptyView=findViewById(R.id.ll_empty_data);
        TextView empty_text = (TextView) emptyView.findViewById(R.id.desc_empty_text);
        empty_text.setText("暂无收入");
        // The adapter also receives the empty view along with the shared list.
        adapter=new AccountListAdapter2(accountInfos,this,defaultStatus,emptyView);
        listView.setAdapter(adapter);


        SmartRefreshLayout emRefreshLayout = (SmartRefreshLayout) findViewById(R.id.dailyCashRefreshLayout);
        emRefreshLayout.setNestedScrollingEnabled(true);
        // With load-more off, only pull-to-refresh remains, and loadAccountInfos always asks for
        // page 1 with up to 100 records.
        emRefreshLayout.setEnableLoadMore(false);
        emRefreshLayout.setEnableFooterTranslationContent(true);

        listView.setNestedScrollingEnabled(false);

        emRefreshLayout.setOnRefreshListener(new IncomeDetailRefreshListener(this));


        Intent intent = getIntent();

         agencyId = intent.getStringExtra("pid");
         storeType = intent.getStringExtra("storetype");

        Handler handler=new Handler();
        // The first load is posted 200 ms later on the main thread; by then agencyId and storeType
        // have been read below this call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAccountInfos();
            }
        }, 200);

    }

    /**
     * Only request code 111 is handled, whatever the result code; the list is cleared and the
     * adapter notified before reloading, because loading appends to accountInfos.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==111){
            if (data != null) {
                changeFlag = data.getStringExtra("chang");
                if(changeFlag.equals("1")){
                    accountInfos.clear();
                    adapter.notifyDataSetChanged();
                        loadAccountInfos();
                }
            }

        }
        // Other request codes reach only this super call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the body with page 1 and limit 100 plus the agency fields, then turns it into the
     * request map with HttpHelper.buildRequestParams.
     */
    public final void loadAccountInfos() {
        showLoading();
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("page", "1");
        bodyParams.put("limit", "100");
        bodyParams.put("agencyRelationId", agencyId);
        bodyParams.put("agencyType", storeType);

        Map<String, String> signedParams = HttpHelper.buildRequestParams(bodyParams, this);

        // The call runs on the io scheduler and its results are delivered on the main thread, so
        // onNext can update views directly.
        RetrofitClient.create("https://backend.example")
                .api.getIncomeDetails(signedParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber(this) {
                    @Override
                    public void onNext(Object value) {
                        JsonObject jsonObject = (JsonObject) value;
                        // The loading state is dismissed whatever the response holds, matching the
                        // showLoading at the start of loadAccountInfos.
                        dismissLoading();
                        JsonObject httpObj = HttpHelper.handleResponse(jsonObject, Income_detailManagerActivity.this, "POSTERLIST");
                        Log.i("debuglog", "onNext  value=" + httpObj);
                        // Records are read only when the handled response is non-null, its code is
                        // "1" and data is not JSON null; otherwise the list and views stay as they
                        // were.
                        if (httpObj != null && httpObj.get("code").getAsString().equals("1") && !httpObj.get("data").isJsonNull()) {
                            JsonObject objData = httpObj.get("data").getAsJsonObject();
                            changeFlag = "0";
                            // If dataList is missing or is not an array, nothing is added and the
                            // views are not touched.
                            if (objData.has("dataList") && objData.get("dataList").isJsonArray()) {
                                try {
                                    // The Gson array is turned into an org.json array through its
                                    // string form so that UserApi.getOrgJsonString can read each
                                    // field.
                                    JSONArray arrList = new JSONArray(objData.get("dataList").toString());
                                    for (int i = 0, arrayCount = arrList.length(); i < arrayCount; i++) {
                                        AccountInfoBean accountInfoBean = new AccountInfoBean();
                                        JSONObject mDicInfo = arrList.getJSONObject(i);
                                        accountInfoBean.setTitle(UserApi.getOrgJsonString(mDicInfo, "incomeTypeStr"));
                                        // Field mapping: shouldIncomeTime goes into bankCode,
                                        // incomeStatus into status, id into real_id and price into
                                        // money.
                                        accountInfoBean.setBankCode(UserApi.getOrgJsonString(mDicInfo, "shouldIncomeTime"));
                                        accountInfoBean.setStatus(UserApi.getOrgJsonString(mDicInfo, "incomeStatus"));
                                        accountInfoBean.setReal_id(UserApi.getOrgJsonString(mDicInfo, "id"));
                                        accountInfoBean.setMoney(UserApi.getOrgJsonString(mDicInfo, "price"));
                                        accountInfos.add(accountInfoBean);
                                    }
                                    // The visibility follows the list size after appending, so it
                                    // also counts entries already in the list before this
                                    // response.
                                    if (accountInfos.size() > 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        emptyView.setVisibility(View.GONE);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }

                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.i("debuglog", "onNext  value=" + e.getMessage());
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }
                });
    }

}
