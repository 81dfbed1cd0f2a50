/*
 * Shows the result page after a funds account is opened. The header title depends on whether
 * AppState.authType is "PERSON". On creation the page posts a result query whose response goes to
 * AccountStatusCallback, and click listeners that get the activity are wired to its views.
 * Resuming or destroying the page sets AppState.pendingReload and AppState.pendingRefresh to true.
 * linkifyHotline, a static helper, turns the hotline number inside a given text into a clickable
 * span in contactView.
 */
package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import app.realname.listener.OpensuningFinishClickListener;
import app.realname.listener.OpenSuningNextClickListener;
import app.realname.listener.SuningSetpsdClickListener;
import app.realname.listener.OpensuningFinishClickListener2;
import app.realname.listener.OpensuningFinishDialogListener;
import app.realname.listener.AccountStatusCallback;
import app.util.AppState;
import app.util.HttpHelper;

import java.util.HashMap;

public class OpensuningFinishActivity extends BaseActivity2 {
    public View headerView;
    public TextView actionView;
    public LinearLayout warningLayout;
    public TextView tipView;
    public TextView contactView;
    public ImageView statusIcon;
    public String source;
    public String statusText;
    /**
     * This starts as "-1", and nothing in this class assigns it later.
     */
    public String resultCode = "-1";

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_suningopen_finish);

        ImmersionBar.with(this).statusBarColor(R.color.color_ffffffff).autoStatusBarDarkModeEnable(true,0.2f).init();

        // The "come" extra may be null when the intent lacks it.
        source = getIntent().getStringExtra("come");
        headerView = findViewById(R.id.header_include);
        ((LinearLayout.LayoutParams) ((LinearLayout)headerView.findViewById(R.id.top_param)).getLayoutParams()).setMargins(0, AppState.statusBarHeight,0,0);

        LinearLayout headBack = (LinearLayout) headerView.findViewById(R.id.layout_top_back);
        headBack.setOnClickListener(new OpensuningFinishClickListener(this));
        TextView headTitle = (TextView) headerView.findViewById(R.id.top_title);
        // Only an exact "PERSON" gives the personal-account title. A null or any other value shows
        // the legal-person title.
        if(AppState.authType!=null&& AppState.authType.equals("PERSON"))
            headTitle.setText("个人资金账户");
        else headTitle.setText("法人资金账户");

        actionView= findViewById(R.id.suningregist_finish_sn);

        ImageView finishIcon=(ImageView) findViewById(R.id.openfinish_icon);
        tipView=findViewById(R.id.suningregist_finish_tip);
        contactView=findViewById(R.id.suningregist_finish_contact);
        statusIcon=findViewById(R.id.openfinish_status_picture);


        actionView.setOnClickListener(new OpenSuningNextClickListener(this));

        TextView sncashBack=(TextView)findViewById(R.id.suningregist_finish_back);
        sncashBack.setOnClickListener(new SuningSetpsdClickListener(this));

        warningLayout=(LinearLayout) findViewById(R.id.suningregist_finish_read);
        // The warning row starts hidden, but its click listener is attached anyway.
        warningLayout.setVisibility(View.GONE);
        warningLayout.setOnClickListener(new OpensuningFinishClickListener2(this));

        HashMap<String,String> maps=new HashMap<>();
        maps.put("type","PERSON");

        // The result is always queried with type "PERSON", whatever authType holds.
        HttpHelper.post(maps, this, this.getApplication(), "https://gateway.example/api/v1/rb/openPersonAccount/result", "queryWalletResult", new AccountStatusCallback(this));
    }

    @Override
    public void onResume(){
        super.onResume();
        // Both flags are raised here and again in onDestroy, so they are true both while this page
        // is showing and after it closes.
        AppState.pendingReload=true;
        AppState.pendingRefresh=true;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        AppState.pendingRefresh=true;
        AppState.pendingReload=true;
    }

    /**
     * Takes the activity explicitly because it is static, and it writes to that activity's
     * contactView.
     */
    public static void linkifyHotline(OpensuningFinishActivity activity, String fullText){
        SpannableStringBuilder builder=new SpannableStringBuilder(fullText);
        int hotlineIndex=fullText.indexOf("400-555-0100");
        // For "Call 400-555-0100 now", hotlineIndex is 5 and hotlineEnd is 5 + 12 = 17. When the
        // number is absent, indexOf gives -1, but the check below stops those values from being
        // used.
        int hotlineEnd=hotlineIndex+ "400-555-0100".length();
        // If the number is not in the text, contactView keeps its current text. Only the first
        // occurrence is made clickable.
        if(fullText.contains("400-555-0100")){
            OpensuningFinishDialogListener clickObj=new OpensuningFinishDialogListener(activity,activity, R.color.color_ff333333);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the number out of the
            // span.
            builder.setSpan(clickObj, hotlineIndex, hotlineEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The highlight color is what the view paints over the span while it is pressed.
            activity.contactView.setHighlightColor(activity.getColor(R.color.color_ffffffff));
            activity.contactView.setText(builder);
            // Touches in a TextView reach clickable spans only when LinkMovementMethod is set as
            // its movement method.
            activity.contactView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
