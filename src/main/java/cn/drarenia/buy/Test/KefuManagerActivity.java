/*
 * Shows a pull-to-refresh list of report entries fetched from a stats endpoint. onCreate wires the
 * title bar, list, empty view and adapter around the shared accountList, then schedules the first
 * loadPosters call 200 ms later. loadPosters asks for page 1 with a caller-given limit, turns each
 * returned item into an AccountInfoBean, adds it to accountList, and then switches between the
 * list and the empty view. onRefresh and onActivityResult both clear accountList before calling
 * loadPosters, because loadPosters only adds rows and never removes any.
 */
package cn.drarenia.buy.Test;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.AccountInfoBean;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import app.activity.list.AccountAdapter;
import app.detail.list.FinishClickListener;
import app.detail.list.ItemClickListener2;
import app.detail.list.KefuScrollListener;
import app.detail.list.ServiceClickListener;
import app.net.NetSubscriber;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.HttpHelper;
import app.util.UserApi;
import app.helper.TextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists custom reports loaded from the server, with pull-to-refresh and an
 * "add rule" button in the title bar.
 */
public class KefuManagerActivity extends BaseActivity2 implements
        SwipeRefreshLayout.OnRefreshListener {

    // Type passed to the adapter.
    public String       currentType    = "0";
    // ListView bound to accountList via AccountAdapter.
    public ListView    listView;
    /**
     * Rows shown by the adapter. The list is created once in onCreate and handed to the adapter,
     * so it is changed in place and each change is followed by notifyDataSetChanged.
     */
    public ArrayList<AccountInfoBean> accountList;
    private ArrayList<String>          listForYun = new ArrayList<>();
    /**
     * Reset to "0" after each accepted response, and replaced by the "chang" extra in
     * onActivityResult.
     */
    public  String      flag           = "0";
    public AccountAdapter adapter;
    public View                    emptyView;
    public SwipeRefreshLayout      swipeRefreshLayout;
    public static final int        DEFAULT_POSITION  = 0;
    public Button addRuleButton;
    public int                      pageIndex         = 0;
    public  int                     totalPages        = 0;
    public  boolean                 loading           = false;
    /**
     * Adds rows to accountList and does not clear it first, so a caller wanting a fresh list must
     * clear it beforehand, as onRefresh and onActivityResult do.
     */
    public final void loadPosters(String limit) {
        showLoading();

        // The page is fixed at "1" and only the limit varies; every call in this class passes
        // "100".
        HashMap<String, String> params = new HashMap<>();
        params.put("page","1");
        params.put("limit",limit);
        Map<String, String> params2 = HttpHelper.buildRequestParams(params,this);

        // The request runs on the IO scheduler and results are observed on the main thread, so
        // onNext and onError can touch views directly.
        RetrofitClient.create("https://api.store.example").api.listStats(params2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NetSubscriber(this) {

            @Override
            public void onNext(Object o) {//返回的是JsonObject类型
                JsonObject value = (JsonObject) o;
                // The loading indicator is dismissed before any checks, so it goes away even when
                // the response is rejected below.
                dismissLoading();
                // A null result from handleResponse skips everything below and leaves the list
                // unchanged.
                value = HttpHelper.handleResponse(value, KefuManagerActivity.this, "POSTERLIST");
                TextHelper.logInfoJson("onNext  value=", value, "yunmuwu");
                //判断返回码
                if (value != null) {
                    //获取返回码
                    if (TextHelper.jsonFieldEquals(value, "code", "1")) {
                        //获取返回的数据
                        if (!value.get("data").isJsonNull()) {
                            // Rows are added only when code equals "1", data is not JSON null and
                            // dataList is an array; otherwise the list and the views stay as they
                            // were.
                            JsonObject object = TextHelper.parseJsonField(value, "data");
                            flag = "0";
                            if (object.has("dataList") && object.get("dataList").isJsonArray()) {
                                org.json.JSONArray array = null;
                                try {
                                    // The Gson array is re-parsed through its string form so that
                                    // UserApi.getOrgJsonString can read each item as an org.json
                                    // object.
                                    array = new org.json.JSONArray(object.get("dataList").toString());
                                    int length = array.length();
                                    for (int i = 0; i < length; i++) {
                                        AccountInfoBean bean = new AccountInfoBean();
                                        JSONObject json = array.getJSONObject(i);
                                        bean.setTitle(UserApi.getOrgJsonString(json, "name"));
                                        bean.setBankCode(UserApi.getOrgJsonString(json, "bank"));
                                        bean.setStatus(UserApi.getOrgJsonString(json, "detail"));
                                        bean.setReal_id(UserApi.getOrgJsonString(json, "id"));
                                        bean.setMoney(UserApi.getOrgJsonString(json, "money"));
                                        // Each item is inserted at the front, so the display order
                                        // is the reverse of the server's. For example, a dataList
                                        // of [A, B, C] is shown as C, B, A.
                                        accountList.add(0, bean);
                                    }

                                    // With an empty dataList and an empty accountList, the list
                                    // view is hidden and the empty view is shown.
                                    if (accountList.size() > 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        emptyView.setVisibility(View.GONE);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (JSONException e) {
                                    // If an item fails to parse, the loop stops there. Rows added
                                    // before it stay in accountList, but the visibility switch and
                                    // notifyDataSetChanged are skipped.
                                    e.printStackTrace();
                                    Log.i("yunmuwu", "onNext  value=" + e.getMessage());
                                }
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the loading indicator is hidden; the list keeps its previous
                // rows.
                dismissLoading();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_manage_activity);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white_F7F7F7) //状态栏颜色，不写默认透明色
                .autoStatusBarDarkModeEnable(true, 0.2f) // 自动状态栏字体变色，必须指定状态栏颜色才可以自动变色哦
                .init();
        View title_bar = findViewById(R.id.title_bar);

        // The title bar's right-hand text view is reused as the add-rule button.
        addRuleButton = (Button) title_bar.findViewById(R.id.right_text);
        addRuleButton.setTextColor(getColor(R.color.blue3399FF));
        addRuleButton.setText("添加规则");
        addRuleButton.setOnClickListener(new ServiceClickListener(this));

        LinearLayout root_view = (LinearLayout) title_bar.findViewById(R.id.rootView);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root_view.getLayoutParams();
        // Pushes the title bar down by the status bar height so it sits below the status bar
        // styled by ImmersionBar above.
        params.setMargins(0, AppState.statusBarHeight, 0, 0);

        LinearLayout backButton = (LinearLayout) title_bar.findViewById(R.id.back_btn_layout);
        backButton.setOnClickListener(new FinishClickListener(this));

        TextView textContent = (TextView) title_bar.findViewById(R.id.back_title_text);
        textContent.setText("自定义报表");
        listView = (ListView) findViewById(R.id.lv_list_detail);
        listView.setOnItemClickListener(new ItemClickListener2(this));

        // Created before the adapter so that the adapter and this activity share the same list
        // instance.
        accountList = new ArrayList<>();
        emptyView = findViewById(R.id.no_data_back_layout);
        adapter = new AccountAdapter(accountList, this, currentType, emptyView);
        listView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        //设置刷新值
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(R.color.colorAccent, R.color.colorAccent,
                R.color.purpleF1416F, R.color.purpleF12949);
        listView.setOnScrollListener(new KefuScrollListener(this));
        TextView no_mail = (TextView) emptyView.findViewById(R.id.empty_text);
        no_mail.setText("暂无报表");
        Handler handler = new Handler();
        // The first load runs 200 ms after onCreate, with up to 100 rows. The Handler uses the
        // looper of the main thread that calls onCreate.
        handler.postDelayed(new Runnable() {
            public void run() {
                KefuManagerActivity.this.loadPosters("100");
            }
        }, 200L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 111 with non-null data is handled; resultCode is not checked.
        if (requestCode == 111 && data != null) {
            flag = data.getStringExtra("chang");
            // Only a "chang" extra of "1" triggers a clear and reload; any other value only
            // updates flag.
            if (flag.equals("1")) {
                accountList.clear();
                adapter.notifyDataSetChanged();
                loadPosters("100");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRefresh() {
        // The spinner is shown at once and hidden after 1 s. The list is then emptied and reloaded
        // with up to 100 rows.
        swipeRefreshLayout.setRefreshing(true);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                KefuManagerActivity.this.swipeRefreshLayout.setRefreshing(false);
                // The clear must come before loadPosters, since loadPosters prepends to whatever
                // is already there.
                KefuManagerActivity.this.accountList.clear();
                KefuManagerActivity.this.adapter.notifyDataSetChanged();
                KefuManagerActivity.this.loadPosters("100");
            }
        }, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
