/*
 * Builds the customer-service contact screen: a header below the status bar with a close button
 * and title, an image and phone row scaled to the screen width, and click handlers for calling and
 * consulting. The scale factor is computed once in onCreate and used for both the image height and
 * the row's top margin.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.util.ToastUtils;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.CallPhoneClickListener;
import app.listener.ConsultClickListener;
import app.listener.CustomerServiceCloseListener;
import app.util.AppState;
import app.util.KefuManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The kefu image height and the phone row's top margin scale with screen width relative to
 * ToastUtils.dpToPx(this, 375).
 */
public class CustomerServiceActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerservice_main);
        ImmersionBar.with(this)
                .statusBarColor(R.color.app_state_head_bg)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        KefuManager.applyTheme(this);
        View state_ss = findViewById(R.id.app_state_head);
        LinearLayout liner = state_ss.findViewById(R.id.tviews);
        LinearLayout btn_back = state_ss.findViewById(R.id.btn_login_back);
        btn_back.setOnClickListener(new CustomerServiceCloseListener(this));
        ((LinearLayout.LayoutParams) liner.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        TextView titletext = (TextView) state_ss.findViewById(R.id.tview_mine_title);
        titletext.setText("联系客服");
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the display size in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both widths go through String into BigDecimal, so the division below can fix the scale
        // and the rounding mode.
        String screenWidthDp = dm.widthPixels + "";
        String widthDp = ToastUtils.dpToPx(this, 375) + "";
        BigDecimal decimal1 = new BigDecimal(screenWidthDp);
        BigDecimal decimal2 = new BigDecimal(widthDp);
        // newbei = widthPixels / ToastUtils.dpToPx(this, 375), cut to 4 decimals rounding down. For example,
        // 1080 / 1125 = 0.9600. A zero divisor throws ArithmeticException.
        double newbei = Double.parseDouble(decimal1.divide(decimal2, 4, BigDecimal.ROUND_DOWN).toString());
        ImageView customer = (ImageView) findViewById(R.id.activity_customer_kefu_image);
        ViewGroup.LayoutParams cs = customer.getLayoutParams();
        // For example, if dpToPx(152) gives 456 and newbei is 0.96, the height is (int) 437.76,
        // which is 437, because the cast truncates.
        cs.height = (int) (ToastUtils.dpToPx(this, 152) * newbei);
        customer.setLayoutParams(cs);
        // The phone row's top margin is 113 dp scaled by newbei, while its 16 dp side margins stay
        // unscaled.
        LinearLayout tel = (LinearLayout) findViewById(R.id.activity_customer_kefu_tel_lin);
        ((RelativeLayout.LayoutParams) tel.getLayoutParams()).setMargins(ToastUtils.dpToPx(this, 16), (int) (ToastUtils.dpToPx(this, 113) * newbei), ToastUtils.dpToPx(this, 16), 0);
        TextView tel_t = (TextView) findViewById(R.id.activity_customer_kefu_tel);
        tel_t.setOnClickListener(new CallPhoneClickListener(this));
        LinearLayout consult = findViewById(R.id.activity_customer_kefu_consult_lin);
        consult.setOnClickListener(new ConsultClickListener(this));
    }

    private List<String> list = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
    }

}
