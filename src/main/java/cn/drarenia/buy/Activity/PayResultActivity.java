/*
 * Shows the outcome of a payment, recharge, withdrawal or contract signing, chosen by the "topage"
 * extra. For "PayPage" and "WithdarwPage", onCreate calls queryResult with the "orderno" extra,
 * using the buy and cash query paths. "RechargePage" only hides the underlined link and wires the
 * close button. "Signcontract" shows the loading state and runs LoadUserCenterRunnable after 2000
 * ms. queryResult turns the server's "code" into a success, failure or pending display and
 * attaches a close handler. The hardware back key is swallowed, so the close button is the way
 * out.
 */
package cn.drarenia.buy.Activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;

import app.listener.LoadUserCenterRunnable;
import app.listener.PayResultCloseListener;
import app.listener.SignContractClickListener;
import app.util.AppState;
import app.util.HttpHelper;

import java.io.IOException;
import java.util.HashMap;

public class PayResultActivity extends BaseActivity2 {
    /**
     * Read once from the "topage" extra and checked again inside the query callbacks; if it is
     * null, none of the onCreate branches run.
     */
    public String topPage;
    public static final int NO_FLAG = 0;
    public TextView titleTxet;
    public TextView msgText;
    public TextView txtgPayResult;
    public Button btnPayResultClose;
    /**
     * Read from the "orderno" extra and sent as "recharge_id" by queryResult.
     */
    public String orderno;

    public ImageView Payfailimg;
    public ImageView Paysuccessimg;
    public TextView txt_tishishimig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();

        LinearLayout pageTitle = findViewById(R.id.current_page_title);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pageTitle.getLayoutParams();
        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);


        txtgPayResult = findViewById(R.id.txtg_payResult);
        btnPayResultClose = findViewById(R.id.btn_mu_payResultClose);
        Payfailimg = findViewById(R.id.iv_failure_logo);
        Paysuccessimg = findViewById(R.id.iv_succeed_logo);
        titleTxet = findViewById(R.id.txt_r_page_isSuccess);
        msgText = findViewById(R.id.txt_r_page_msg);

        txt_tishishimig = findViewById(R.id.txt_tishishimig);
        txt_tishishimig.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设置下划线
        txt_tishishimig.setOnClickListener(new SignContractClickListener(PayResultActivity.this));

        Intent intent = getIntent();
        topPage = intent.getStringExtra("topage");
        orderno = getIntent().getStringExtra("orderno");

        // Each branch checks for null before equals, so a missing extra simply skips every branch.
        if (topPage != null && topPage.equals("PayPage")) {
            txtgPayResult.setText("支付返回");
            Log.i("itcast", "支付返回结果" + topPage + "apps/buyquery" + orderno);
            queryResult("BUYQUERY", "apps/buyquery", orderno);

        } else if (topPage != null && topPage.equals("RechargePage")) {
            txtgPayResult.setText("充值返回");
            // The recharge path makes no query; it only hides the link and wires the close button.
            txt_tishishimig.setVisibility(View.GONE);
            btnPayResultClose.setOnClickListener(new PayResultCloseListener(PayResultActivity.this));

        } else if (topPage != null && topPage.equals("Signcontract")) {
            txtgPayResult.setText("结果查询");
            showLoading();
            // The no-argument Handler posts to the looper of the calling thread, here the main
            // thread, so the runnable runs on it after 2000 ms.
            new Handler().postDelayed(new LoadUserCenterRunnable(this), 2000);

        } else if (topPage != null && topPage.equals("WithdarwPage")) {
            txtgPayResult.setText("提现返回");
            Log.i("itcast", "提现返结果" + topPage + "apps/cashquery" + orderno);
            queryResult("CASHQUERY", "apps/cashquery", orderno);
        }


    }

    public final void queryResult(String tag, String URL_PATH, final String orderNumber) {
        // URL_PATH is appended to a fixed base, for example "apps/buyquery" or "apps/cashquery".
        String requestUrl = "https://info.shop.example/" + URL_PATH;
        HashMap<String, String> headerParams = new HashMap<String, String>();

        headerParams.put("recharge_id", orderNumber);
        HttpHelper.postRequest(headerParams, PayResultActivity.this, getApplication(), requestUrl, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(JsonObject responseObj) throws IOException {
                // A null response changes nothing on screen.
                if (responseObj != null) {
                    // The code is compared as a string: "0" means success, "10000" means failure,
                    // and any other value is treated as still processing.
                    if (responseObj.get("code").getAsString().equals("0")) {
                        AppState.isSelectingArea = true;
                        Paysuccessimg.setVisibility(View.VISIBLE);
                        Payfailimg.setVisibility(View.GONE);

                        // Every named page gets the same success image; only the close behaviour
                        // below depends on topPage.
                        if (topPage != null && topPage.equals("PayPage")) {
                            Paysuccessimg.setImageResource(R.drawable.ic_succeed_logo);
                        } else if (topPage != null && topPage.equals("RechargePage")) {
                            Paysuccessimg.setImageResource(R.drawable.ic_succeed_logo);
                        } else if (topPage != null && topPage.equals("Rechargehome")) {
                            Paysuccessimg.setImageResource(R.drawable.ic_succeed_logo);
                        } else if (topPage != null && topPage.equals("WithdarwPage")) {
                            Paysuccessimg.setImageResource(R.drawable.ic_succeed_logo);
                        }

                        btnPayResultClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Close finishes the page unless topPage is "Rechargehome", in
                                // which case the click does nothing.
                                if (topPage == null || !topPage.equals("Rechargehome")) {
                                    finish();
                                }

                            }
                        });
                    } else if (responseObj.get("code").getAsString().equals("10000")) {
                        Paysuccessimg.setVisibility(View.GONE);
                        Payfailimg.setVisibility(View.VISIBLE);
                        if (topPage != null && topPage.equals("PayPage")) {
                            Payfailimg.setImageResource(R.drawable.ic_failure_logo);
                        } else if (topPage != null && topPage.equals("RechargePage")) {
                            Payfailimg.setImageResource(R.drawable.ic_failure_logo);
                        } else if (topPage != null && topPage.equals("Rechargehome")) {
                            Payfailimg.setImageResource(R.drawable.ic_failure_logo);
                        } else if (topPage != null && topPage.equals("WithdarwPage")) {
                            Payfailimg.setImageResource(R.drawable.ic_failure_logo);
                        }
                        btnPayResultClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();


                            }
                        });


                    } else{
                        Paysuccessimg.setVisibility(View.GONE);
                        Payfailimg.setVisibility(View.VISIBLE);
                        if (topPage != null && topPage.equals("PayPage")) {
                            Payfailimg.setImageResource(R.drawable.ic_failure_logo);
                        } else if (topPage != null && topPage.equals("RechargePage")) {
                            Payfailimg.setImageResource(R.drawable.ic_paymentinq_logo);
                        } else if (topPage != null && topPage.equals("Rechargehome")) {
                            Payfailimg.setImageResource(R.drawable.ic_paymentinq_logo);
                        } else if (topPage != null && topPage.equals("WithdarwPage")) {
                            Payfailimg.setImageResource(R.drawable.ic_failure_logo);
                        }
                        btnPayResultClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();


                            }
                        });

                        titleTxet.setText("");
                        msgText.setText("正在处理中...");
                        return;
                    }

                    // Reached only for codes "0" and "10000": the title is cleared and the
                    // server's "message" field is shown.
                    titleTxet.setText("");
                    String errorMsg = responseObj.get("message").getAsString();
                    msgText.setText(errorMsg);

                }

            }

            // A failed request only wires the close button, so the page can still be left.
            @Override
            public void onError(IOException exception) {
                btnPayResultClose.setOnClickListener(new PayResultCloseListener(PayResultActivity.this));
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key presses are consumed here, so the page can only be left through the close
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            //拦截手机物理返回键
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
