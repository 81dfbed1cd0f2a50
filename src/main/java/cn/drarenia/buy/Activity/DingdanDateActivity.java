/*
 * Shows an order's details, titled "订单详情". onCreate reads pid, url, statusStr, status and title
 * from the launching Intent. It fills the title, status text, thumbnail and status icon straight
 * away and keeps the remaining detail TextViews in public fields. It then requests the detail from
 * the server with the order id.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.view.VolleyRoundImageView;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.CopyOrderNoListener;
import app.listener.DingdanDateCloseListener;
import app.listener.DingdanDetailSubscriber;
import app.net.RetrofitClient;
import app.util.AppState;
import app.util.ImageLoader;
import app.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class DingdanDateActivity extends BaseActivity2 {
    /**
     * Copied from the Intent in onCreate; a missing string extra leaves the field null.
     */
    public String pid;
    public TextView stateView;
    public TextView priceView;
    public String url;
    public String statusStr;
    /**
     * Defaults to 0 when the "status" extra is absent, which matches no case in the switch below.
     */
    public int status;
    public String title;
    public String orderNumber;

    public TextView commissionView;
    public TextView commissionRateView;
    public TextView payView;

    public TextView orderNumberView;
    public TextView countTimeView;
    public TextView orderTimeView;

    /**
     * Order matters: setContentView must run before any findViewById, and the Intent fields must
     * be read before they are shown or sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdan_date);

        ImmersionBar.with(this).
                statusBarColor(R.color.white_colorAccent).
                autoStatusBarDarkModeEnable(true,0.2f).
                init();

        pid = getIntent().getStringExtra("pid");
        url = getIntent().getStringExtra("url");
        statusStr= getIntent().getStringExtra("statusStr");
        status= getIntent().getIntExtra("status",0);
        title= getIntent().getStringExtra("title");

        View tool_rl = findViewById(R.id.tool_rl);
        LinearLayout tool_title_ll = tool_rl.findViewById(R.id.tool_title_ll);
        LinearLayout.LayoutParams tool_title_ll_lp = (LinearLayout.LayoutParams) tool_title_ll.getLayoutParams();
        tool_title_ll_lp.setMargins(0, AppState.statusBarHeight,0,0);

        LinearLayout mLinearLayout =tool_rl.findViewById(R.id.ll_back);
        mLinearLayout.setOnClickListener(new DingdanDateCloseListener(this));

        TextView titleTV=tool_rl.findViewById(R.id.tv_title);
        titleTV.setText("订单详情");

        TextView orderStatus = findViewById(R.id.order_status_three);
        TextView orderTitle= findViewById(R.id.goods_title);
        // String concatenation turns a missing statusStr into the text "null" after "订单".
        orderStatus.setText("订单" + statusStr);
        orderTitle.setText(title);


        VolleyRoundImageView imageView =findViewById(R.id.image_view_two);
        ImageLoader.loadThumbnail(url,imageView,this, 4);

        stateView =findViewById(R.id.dingdan_shishou);
        priceView =findViewById(R.id.dingdan_zhifumingcheng);
        payView =findViewById(R.id.dingdan_phone);

        TextView statusText =findViewById(R.id.status_simple_text);
        statusText.setText(statusStr);

        commissionRateView = findViewById(R.id.order_address_name_three);
        commissionView =findViewById(R.id.order_address_three);

        orderNumberView =findViewById(R.id.dingdan_shouyi);
        countTimeView =findViewById(R.id.dingdan_yinhang);

        orderTimeView =findViewById(R.id.dingdan_time);
        ImageView orderStatusImageView =findViewById(R.id.order_status_iv);
        //设置状态
        switch (status){
            // Statuses 1 and 2 both show clock_wait, 3 shows clock_success and 4 shows clock_fail.
            // Example: status=3 gives the success clock. Any other value, including the default 0,
            // leaves the background as the layout set it.
            case 1:
                orderStatusImageView.setBackground(getDrawable(R.drawable.clock_wait));
                break;
            case 2:
                orderStatusImageView.setBackground(getDrawable(R.drawable.clock_wait));
                break;
            case 3:
                orderStatusImageView.setBackground(getDrawable(R.drawable.clock_success));
                break;
            case 4:
                orderStatusImageView.setBackground(getDrawable(R.drawable.clock_fail));
                break;
            default:
        }

        TextView copyOrderView = findViewById(R.id.order_no_number);
        copyOrderView.setOnClickListener(new CopyOrderNoListener(this));

        // The request body starts with the single key "id" mapped to pid; HashMap accepts a null
        // pid as the value.
        HashMap<String , String> dic= new HashMap<>();
        dic.put("id",pid);
        // The call chain below runs the network request on the io scheduler and delivers the
        // result on the main thread, where the subscriber may touch views. It is issued on every
        // onCreate, so a recreated activity fetches again.
        Map<String , String> requestEntity = HttpHelper.buildRequestParams(dic, DingdanDateActivity.this);
        // The result goes to DingdanDetailSubscriber with this activity in both arguments. This
        // class only looks up stateView through orderTimeView and never sets their text.
        RetrofitClient.create("https://appapi.example").api.detail(requestEntity).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new DingdanDetailSubscriber(this,this));
    }

    /**
     * Unlike onCreate, nothing is reapplied or refetched on resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
