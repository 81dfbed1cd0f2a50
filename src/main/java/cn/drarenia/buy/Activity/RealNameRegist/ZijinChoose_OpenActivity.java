/*
 * Screen for choosing a managing account. It prepares sized drawables, a title bar, a
 * pull-to-refresh layout and a manage button, then posts a status request. The back, refresh,
 * manage and response-callback objects all receive this activity, whose public fields (the
 * drawables, dialog9, refreshLayout, manageText) stay reachable from them. Loading is shown just
 * before the request and is not hidden anywhere in this class.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.realname.listener.CloseActivityListener;
import app.realname.listener.RealnameCheckListener;
import app.realname.listener.SmartRefreshFinishListener;
import app.realname.listener.ZijinOpenStatusCallback;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;

public class ZijinChoose_OpenActivity extends BaseActivity2 {
    public static final int defaultFlag;
    public JsonObject contractInfo;
    public AlertDialog dialog9;
    public SmartRefreshLayout refreshLayout;
    public Drawable selectedDrawable;
    public Drawable arrowDrawable;
    public Drawable checkDrawable;
    public Drawable iconDrawable;
    public TextView manageText;
    public String bankType;

    static {
        defaultFlag = 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_zijin_choose_open_status);
        // Forces the window to fill the screen in both directions, overriding any smaller size the
        // window's theme would give.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        getIntent().getStringExtra("bank_type");
        selectedDrawable = getResources().getDrawable(R.drawable.choose_selected);
        arrowDrawable = getResources().getDrawable(R.drawable.choose_arrow);
        checkDrawable = getResources().getDrawable(R.drawable.item_pending_check);
        iconDrawable = getResources().getDrawable(R.drawable.item_staff);
        // Drawables loaded from resources start with empty bounds, and setting them to their
        // minimum size lets them draw where bounds are used as given, such as with
        // setCompoundDrawables.
        selectedDrawable.setBounds(0,0,selectedDrawable.getMinimumWidth(),selectedDrawable.getMinimumHeight());
        arrowDrawable.setBounds(0,0,arrowDrawable.getMinimumWidth(),arrowDrawable.getMinimumHeight());
        checkDrawable.setBounds(0,0,checkDrawable.getMinimumWidth(),checkDrawable.getMinimumHeight());
        iconDrawable.setBounds(0,0,iconDrawable.getMinimumWidth(),iconDrawable.getMinimumHeight());
        // Created once with a no-title style and stored in dialog9, and nothing in this method
        // shows it.
        dialog9 = new AlertDialog.Builder(ZijinChoose_OpenActivity.this, R.style.dialog_no_title_whole).create();
        String status = getIntent().getStringExtra("contract_status");
        View titleBar = findViewById(R.id.tool_bar);
        LinearLayout fillBar = titleBar.findViewById(R.id.fill);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fillBar.getLayoutParams();
        lp.setMargins(0,AppState.statusBarHeight,0,0);
        LinearLayout back = titleBar.findViewById(R.id.left_menu);
        back.setOnClickListener(new CloseActivityListener(this));
        TextView title = titleBar.findViewById(R.id.bar_title);
        title.setText("选择管理账户");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setEnableOverScrollBounce(true);
        // Pull-up load-more is turned off, so the only gesture this layout answers is pull-down
        // refresh, handled by SmartRefreshFinishListener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableFooterTranslationContent(true);
        // Lets the header be dragged up to 10 times its own height.
        refreshLayout.setHeaderMaxDragRate(10.0F);
        refreshLayout.setOnRefreshListener(new SmartRefreshFinishListener(ZijinChoose_OpenActivity.this));
        final LinearLayout item = findViewById(R.id.item);
        LinearLayout item2 = findViewById(R.id.item2);
        final TextView state = findViewById(R.id.state);
        final TextView text = findViewById(R.id.text);
        manageText = findViewById(R.id.manage);
        manageText.setOnClickListener(new RealnameCheckListener(this));
        final TextView reason = findViewById(R.id.reason);
        final TextView statusButton = findViewById(R.id.status_button);

        // The loading indicator opened here has to be closed from the callback's path, since
        // onCreate never hides it.
        ZijinChoose_OpenActivity.this.showLoading();
        HashMap params = new HashMap();
        getApplication();
        // An empty parameter map is posted as JSON, with the full URL and its path passed as
        // separate arguments.
        HttpHelper.postJsonRequest(params,ZijinChoose_OpenActivity.this,
                "https://api.example/api/v1/homepage/becomeHighPopularize",
                "/api/v1/homepage/becomeHighPopularize",
                new ZijinOpenStatusCallback(ZijinChoose_OpenActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
