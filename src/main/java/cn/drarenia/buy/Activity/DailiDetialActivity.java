/*
 * Shows the detail page for one record. It posts the "bid" extra as orderId to the history detail
 * endpoint, and OrderDetailResponseCallback handles the reply after showLoading. Collapsing the
 * app bar sends message 110 with the scroll distance to mHandler, which fades in the title bar
 * background and text over the first half of the bar's height and swaps the back arrow icon.
 * getInvestList turns a JSON array into ActBean records stored under "invest".
 */
package cn.drarenia.buy.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.ActBean;
import cn.drarenia.buy.bean.SortModel;
import cn.drarenia.buy.view.MyViewpager5;
import cn.drarenia.buy.view.VolleyRoundImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import app.detail.list.TabPagerAdapter;
import app.listener.OrderDetailResponseCallback;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*代理详情界面*/
public class DailiDetialActivity extends BaseActivity2 {

    public TextView nameview;
    public ImageView shopimage;
    public List<Fragment> fragments;
    public TabLayout tabLayout;
    public MyViewpager5 viewPager;
    public ArrayList<String> titles = new ArrayList<>();
    public List<ActBean> actBeans = app.helper.TextHelper.createList();
    /**
     * Static, so one list is shared by every instance of this activity.
     */
    public static List<SortModel> sortModels = new ArrayList<>();
    public TabPagerAdapter adapter;
    public TextView yjbuy_amount, yjbuy_Date, yjbuy_ms, amountview, lishicount;
    public LinearLayout tviews_lin;
    /**
     * Mark which title-bar state mHandler last entered. opaqueFlag keeps the fully opaque branch
     * from running again until the fade branch clears it.
     */
    public int fadingFlag = 0, opaqueFlag = 0, edgeFlag = 0;
    public String Channel_type, bid;
    public LinearLayout bottom_lin, content_lin, titles_lin;
    public AppBarLayout appBarLayout;
    public TextView levler, titlestext;
    public VolleyRoundImageView vip_image;
    public ImageView back_img;
    public TextView infoview;

    /**
     * Created while the activity is being built, so handleMessage runs on that thread after
     * onOffsetChanged queues each message.
     */
    public Handler mHandler = new Handler() {
        // Moves only when the distance changes by more than 10 one way or more than 20 the other,
        // and is reset to 0 when the bar is fully expanded.
        public int lastOffset = 0;
        public float alphaValue;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 110) {
                int dss = msg.arg1;

                // 根据滚动距离渐变标题栏
                if (dss <= 0) {
                    // Fully expanded: transparent background, dark arrow icon and a title in the
                    // head-bar color.
                    back_img.setImageDrawable(getDrawable(R.mipmap.icon_left_jiantou));
                    titles_lin.getBackground().mutate().setAlpha(0);
                    titlestext.setTextColor(getColor(R.color.app_state_head_bg));
                    lastOffset = 0;

                } else if (dss > 0 && dss < (titles_lin.getHeight() / 2)) {
                    // The branch test needs dss below half the height, so s is at least 1 here and
                    // never divides by zero. For example, with height 200, s is 100 and dss 40
                    // gives alphaValue 102, used for both the background and the black title text.
                    int s = titles_lin.getHeight() / 2;
                    alphaValue = ((float) dss / s) * 255;
                    float bjtop = 255 - Math.abs(alphaValue);
                    titlestext.setTextColor(Color.argb(Math.abs((int) alphaValue), 0, 0, 0));
                    titles_lin.getBackground().mutate().setAlpha(Math.abs((int) alphaValue));
                    back_img.setImageDrawable(getDrawable(R.mipmap.icon_left_jiantou_gray));
                    if (dss - lastOffset > 10 || dss - lastOffset < -20) {
                        lastOffset = dss;
                    }
                    if (bjtop > 0) {
                        if (fadingFlag != 0) {
                            return;
                        }
                        fadingFlag = 1;
                        opaqueFlag = 0;
                        edgeFlag = 0;
                    } else {
                        if (edgeFlag != 0)
                            return;
                        edgeFlag = 1;
                        opaqueFlag = 0;
                        fadingFlag = 0;
                    }


                } else {
                    // Past half the height: a fully opaque bar and black title, drawn once until
                    // the fade branch resets opaqueFlag.
                    if (opaqueFlag != 0)
                        return;

                    titles_lin.getBackground().mutate().setAlpha(255);
                    titlestext.setTextColor(Color.argb(255, 0, 0, 0));
                    back_img.setImageDrawable(getDrawable(R.mipmap.icon_left_jiantou_gray));
                    fadingFlag = 0;
                    opaqueFlag = 1;
                    edgeFlag = 0;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daili_detial);
        ImmersionBar.with(this)
                .statusBarColor(2131099974)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        tviews_lin = findViewById(R.id.tviews);
        titles_lin = findViewById(2131297099);
        ((LinearLayout.LayoutParams) tviews_lin.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout rl = (LinearLayout) findViewById(R.id.bottom_number);
        ((RelativeLayout.LayoutParams) rl.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sets the edited params again, so the new top margin is used in the next layout.
        rl.setLayoutParams(rl.getLayoutParams());
        LinearLayout liear_back = findViewById(R.id.btn_login_back);
        back_img = findViewById(R.id.back);
        liear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Message message = new Message();
                message.what = 110;
                // verticalOffset is 0 when expanded and negative as the bar collapses, so negating
                // it gives the scroll distance that mHandler expects.
                message.arg1 = 0 - verticalOffset;
                mHandler.sendMessage(message);
            }
        });
        // Channel_type fills the payment-channel label below, and bid is the order id sent with
        // the request.
        Channel_type = getIntent().getStringExtra("Channel_type");
        bid = getIntent().getStringExtra("bid");
        nameview = findViewById(R.id.daili_name);
        shopimage = findViewById(R.id.shop_image);
        levler = findViewById(R.id.vip_levler);
        lishicount = findViewById(R.id.daili_lishijingxrenshu);
        bottom_lin = findViewById(R.id.bottom_lin);
        content_lin = findViewById(2131297228);
        vip_image = findViewById(R.id.vip_Image);
        titlestext = findViewById(R.id.tview_mine_title);
        ImageView amount_img = findViewById(R.id.amount_image);
        TextView amount_text = findViewById(2131298132);
        yjbuy_amount = findViewById(R.id.yjbuy_amount);
        yjbuy_Date = findViewById(R.id.yjbuy_Date);
        yjbuy_ms = findViewById(R.id.yjbuy_ms);
        amountview = findViewById(R.id.amountview);
        infoview = (TextView) findViewById(R.id.textvie_fwssse);
        ((TextView) findViewById(R.id.textviews)).setText(app.helper.TextHelper.newBuilderWith("支付渠道 ")
                .append(Channel_type).toString());
        String guid = bid;
        // The loading indicator is shown before the request, and the callback receives this
        // activity and the order id.
        showLoading();
        String url ="https://appapi.example/api/history/details";
        /*取得代理详情界面数据*/
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", guid);
        getApplication();
        HttpHelper.postJsonRequest(params, DailiDetialActivity.this, url, "BUYDETAIL",  new OrderDetailResponseCallback(DailiDetialActivity.this, guid));
    }

    /**
     * The agent list as income records under "invest": what was earned, when, and whether it is
     * still to be collected ("待收取") or collected ("已收取").
     */
    public java.util.Map<String, List<ActBean>> getInvestList(com.google.gson.JsonArray list, List<SortModel> models) {
        List<ActBean> records = new ArrayList<>();
        // Each element must be a JSON object, or getAsJsonObject throws IllegalStateException. An
        // empty array gives a map with an empty list.
        for (int i = 0; i < list.size(); i++) {
            com.google.gson.JsonObject item = list.get(i).getAsJsonObject();
            ActBean record = new ActBean();
            record.setTitle(app.util.UserApi.getJsonString(item, "title"));
            record.setTime(app.util.UserApi.getJsonString(item, "time"));
            record.setStatus(app.util.UserApi.getJsonString(item, "status"));
            records.add(record);
        }
        // The map holds the single key "invest".
        java.util.Map<String, List<ActBean>> map = new HashMap<>();
        map.put("invest", records);
        return map;
    }
}
