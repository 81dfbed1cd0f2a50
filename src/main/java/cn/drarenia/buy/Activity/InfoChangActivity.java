/*
 * Shows the my-referrer screen: a header moved below the status bar, a back row, a nickname input
 * and a confirm button. Closing and submitting are handed to InfoChangeCloseListener and
 * InfoChangSubmitListener, each constructed with this activity.
 */
package cn.drarenia.buy.Activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.InfoChangeCloseListener;
import app.listener.InfoChangSubmitListener;
import app.util.AppState;
import app.util.Md5Util;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class InfoChangActivity extends BaseActivity2  {
    public TextView confirmView;
    public EditText nicknameInput;
    public static final String SIGN_KEY = Md5Util.md5("SIGN_SALT_PLACEHOLDER");

    /**
     * Computes an MD5 signature from fixed text, SIGN_KEY and a fixed number, the same way
     * InfoActivity does, and only prints it.
     */
    public InfoChangActivity() {
        new ArrayList<>();
        String sign = Md5Util.md5("getcity14" + SIGN_KEY + "1469710728");
        System.out.println(sign);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_chang);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoStatusBarDarkModeEnable(true,0.2f)
                .init();


        LinearLayout nameLayout2 = findViewById(R.id.zije2);
        ViewGroup.LayoutParams layoutParams2 = nameLayout2.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) layoutParams2;
        // The header is pushed down by AppState.statusBarHeight pixels, matching the other screens.
        layoutParams3.setMargins(0, AppState.statusBarHeight, 0, 0);

        LinearLayout leftLayout2 = findViewById(R.id.layout_back);
        leftLayout2.setOnClickListener(new InfoChangeCloseListener(this));
        // The input is held in a public field, so code outside this class holding the activity can
        // reach it.
        nicknameInput = findViewById(R.id.nickname_input);
        TextView titleTextView2 =findViewById(R.id.top_title);
        titleTextView2.setText("我的推荐人");

         TextView description = findViewById(R.id.pleaseWrite);
         TextView cue = findViewById(R.id.cue);

        confirmView = findViewById(R.id.button_confirm);
        confirmView.setOnClickListener(new InfoChangSubmitListener(this));

    }
}
