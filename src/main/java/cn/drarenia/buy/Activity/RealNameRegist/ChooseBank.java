package cn.drarenia.buy.Activity.RealNameRegist;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.bean.SortModel;
import cn.drarenia.buy.bean.SortToken;

import com.gyf.immersionbar.ImmersionBar;
import com.m7.imkfsdk.R;

import app.activity.list.ContactAdapter2;
import app.realname.listener.BankSearchWatcher;
import app.realname.listener.ChooseBankCancelListener;
import app.util.AppState;
import app.util.PinyinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the supported banks from AppState.placeList. Each name gets pinyin tokens used for
 * sorting and search.
 */
public class ChooseBank extends BaseActivity2 {
    public View emptyView;
    public ListView bankListView;
    public TextView emptyTextView;
    public EditText searchEditText;
    public ContactAdapter2 bankAdapter;
    public LinearLayout backLayout;
    public List<SortModel> sortModels = new ArrayList();
    public PinyinHelper pinyinHelper;
    /**
     * Matches a string made only of characters in the range U+4E00 to U+9FA5.
     */
    public String chineseRegex = "[\\u4E00-\\u9FA5]+";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493075);
        
        ImmersionBar.with(this)
                .statusBarColor(2131100001)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .init();
        
        pinyinHelper = PinyinHelper.INSTANCE;
        
        for (int index = 0; index < AppState.placeList.size(); index++) {
            SortModel sortModel = new SortModel(
                    AppState.placeList.get(index).getName(),
                    "", "", false, "", "", "", ""
            );
            
            String bankName = AppState.placeList.get(index).getName();
            SortToken sortToken = new SortToken();
            
            if (bankName != null && bankName.length() > 0) {
                // Both delimiters can match an empty string, so either branch splits the name into
                // single characters. The second pattern also drops whitespace, so "工商" gives the
                // parts "工" and "商".
                String delimiter = bankName.matches(chineseRegex) ? "" : "(?=[A-Z])|\\s*|\t|\r|\n";
                String[] parts = bankName.split(delimiter);
                
                for (String part : parts) {
                    if (part.length() > 0) {
                        String firstLetter = String.valueOf(part.charAt(0));
                        String initial;
                        // The initial is the upper-cased first letter of the character's pinyin.
                        // Anything outside A–Z is recorded as "#".
                        if (firstLetter == null || !(initial = pinyinHelper.toPinyin(firstLetter).substring(0, 1).toUpperCase(Locale.CHINESE)).matches("[A-Z]")) {
                            initial = "#";
                        }
                        // simpleSpell gains one initial per part, and wholeSpell gains the full
                        // pinyin of each part.
                        sortToken.simpleSpell += initial;
                        sortToken.wholeSpell += pinyinHelper.toPinyin(part);
                    }
                }
            }
            
            sortModel.sortToken = sortToken;
            sortModels.add(sortModel);
        }
        
        String comeFrom = getIntent().getStringExtra("lastpage");
        
        View headerView = findViewById(2131296796);
        LinearLayout headerLayout = headerView.findViewById(2131297093);
        ((LinearLayout.LayoutParams) headerLayout.getLayoutParams()).setMargins(0, AppState.statusBarHeight, 0, 0);
        
        backLayout = headerView.findViewById(2131296872);
        backLayout.setOnClickListener(new ChooseBankCancelListener(this));
        
        TextView titleTextView = headerView.findViewById(2131297924);
        titleTextView.setText("支持银行");
        
        emptyView = findViewById(2131298304);
        bankListView = findViewById(2131297289);
        emptyTextView = findViewById(2131297952);
        
        // With at least one bank, the list and emptyTextView are shown and emptyView is hidden.
        // With none, it is the reverse.
        if (sortModels.size() > 0) {
            emptyTextView.setVisibility(View.VISIBLE);
            bankListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
            bankListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        
        searchEditText = findViewById(R.id.et_search);
        bankAdapter = new ContactAdapter2(sortModels, this);
        
        searchEditText.addTextChangedListener(new BankSearchWatcher(this));
        bankListView.setAdapter(bankAdapter);
    }

}
