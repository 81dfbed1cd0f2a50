/*
 * Builds an add-rule form: a name input plus four wrapping layouts of selectable rule items, one
 * per category, fed from the first four entries of AppState.recommendList. addRuleItems inflates a
 * row per item and draws it selected or not from the item's check flag. It also keeps a
 * per-category list of selected codes. Tapping a row flips its flag and rebuilds that category's
 * list from all of its items. The save button hands the activity to ReportSubmitClickListener,
 * which can reach the name input and the four public code lists.
 */
package cn.drarenia.buy.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppState;
import app.helper.TextHelper;
import app.listener.FinishClickListener5;
import app.listener.ReportSubmitClickListener;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;
import cn.drarenia.buy.bean.PurchaseBean;
import cn.drarenia.buy.view.ClearableEditText;
import cn.drarenia.buy.view.WarpLinearLayout;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ReportManager_AddActivity extends BaseActivity2 {
    //列表规则
    public WarpLinearLayout typeOneLayout, typeTwoLayout, typeThreeLayout, typeFourLayout;
    //规则名称
    public ClearableEditText nameInput;
    //规则类型集合
    public List typeOneCodes = TextHelper.createList(), typeTwoCodes = new ArrayList(), typeThreeCodes = new ArrayList(), typeFourCodes = new ArrayList(), extraCodes = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psd_management_rule_add);
        ImmersionBar.with(this).statusBarColor(R.color.white2).autoStatusBarDarkModeEnable(true,0.2f).init();
        View topBar = findViewById(R.id.TitleStatusBar);
        LinearLayout layout = (LinearLayout) topBar.findViewById(R.id.TitleStatusLayout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        layoutParams.setMargins(0, AppState.statusBarHeight, 0, 0);
        LinearLayout LinearBack = topBar.findViewById(R.id.statusViewBack);
        LinearBack.setOnClickListener(new FinishClickListener5(this));

        TextView Ttitle = topBar.findViewById(R.id.BacktoOpen);

        Ttitle.setText("添加规则");

        //rule名称
        nameInput = (ClearableEditText) findViewById(R.id.ruleNameInput);

        //规则的四个类别
        typeOneLayout = (WarpLinearLayout) findViewById(R.id.rule_warpLayout);
        typeTwoLayout = (WarpLinearLayout) findViewById(R.id.rule_warpLayout2);
        typeThreeLayout = (WarpLinearLayout) findViewById(R.id.rule_warpLayout3);
        typeFourLayout = (WarpLinearLayout) findViewById(R.id.rule_warpLayout4);
        //添加不同类别的rule item item 1为item list，item 2为外面的layout，3为标记哪个类别
        addRuleItems(this, AppState.recommendList.get(0).questlist2, typeOneLayout, 1);
        addRuleItems(this, AppState.recommendList.get(1).questlist2, typeTwoLayout, 2);
        addRuleItems(this, AppState.recommendList.get(2).questlist2, typeThreeLayout, 3);
        addRuleItems(this, AppState.recommendList.get(3).questlist2, typeFourLayout, 4);

        Button button = findViewById(R.id.saveRuleNameButton);
        button.setOnClickListener(new ReportSubmitClickListener(this));


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    //返回对应类别的code集合
    private List codesFor(int mode) {
        if ( mode == 1 ) {
            return typeOneCodes;
        } else if ( mode == 2 ) {
            return typeTwoCodes;
        } else if ( mode == 3 ) {
            return typeThreeCodes;
        } else if ( mode == 4 ) {
            return typeFourCodes;
        }
        return null;
    }

    //rule list  item 1为item list，item 2为外面的layout，3为标记哪个类别的rule
    public void addRuleItems(Context mContext, final List<PurchaseBean> items, WarpLinearLayout warpLayout, final int mode){

        // Emptied first, so calling this again rebuilds the rows instead of appending to them. A
        // null or empty item list leaves the layout empty.
        warpLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if ( items == null || items.size() == 0){
            return;
        }



        for ( int i = 0; i < items.size(); i++ ){
            // Copied into a final local because the click listener must capture a fixed index.
            final int number = i;
            // Inflated with attachToRoot false so the layout params come from warpLayout. The row
            // is added once, at the end of this loop pass.
            View view = inflater.inflate(R.layout.rule_list_item, warpLayout, false);

            TextView name = view.findViewById(R.id.textView25);
            name.setText(items.get(i).getName());

            LinearLayout linearResponse = view.findViewById(R.id.rule_list_layout_response);

            final ImageView icon = (ImageView)view.findViewById(R.id.checked_button);
            // An item with code "YST" is preselected and its code goes into the list of its own
            // category, once only, so a repeated call does not add it again. getCode()
            // must not be null.
            if ( items.get(i).getCode().equals("YST") ){
                items.get(i).setIscheck(true);
                List codes = codesFor(mode);
                if ( codes != null && !codes.contains("" + items.get(i).getCode()) ) {
                    codes.add("" + items.get(i).getCode());
                }
            }
            //是否选中
            if (items.get(i).isIscheck()) {
                icon.setBackground(getDrawable(R.drawable.payment_selected));
            } else {
                icon.setBackground(getDrawable(R.drawable.payment_not_selected));
            }

            linearResponse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The item's flag and its icon are flipped together. Example: an unchecked
                    // item becomes checked and gets the selected drawable.
                    boolean ischeck = items.get(number).isIscheck();
                    //状态变化
                    if ( !ischeck ){
                        items.get(number).setIscheck(!ischeck);
                        icon.setBackground(getDrawable(R.drawable.payment_selected));
                    } else {
                        icon.setBackground(getDrawable(R.drawable.payment_not_selected));
                        items.get(number).setIscheck(!ischeck);
                    }

                    // The category's list is rebuilt from scratch in item order rather than having
                    // one code added or removed, so after each tap it matches the flags. Example:
                    // items A, YST, B with YST preselected hold ["YST"]; tapping A gives ["A",
                    // "YST"], and tapping YST next gives ["A"]. A mode outside 1 to 4 updates no
                    // list.
                    if ( mode == 1 ){
                        //列表中有选中的就添加选中的code
                        typeOneCodes.clear();
                        for ( int j = 0; j < items.size(); j++ ){
                            if (items.get(j).isIscheck() ) {
                                typeOneCodes.add(items.get(j).getCode() + "");
                            }
                        }
                    } else if ( mode == 2 ){
                        typeTwoCodes.clear();
                        for ( int j = 0; j < items.size(); j++ ){
                            if (items.get(j).isIscheck() ) {
                                typeTwoCodes.add(items.get(j).getCode() + "");
                            }
                        }
                    } else if ( mode == 3 ){
                        typeThreeCodes.clear();
                        for ( int j = 0; j < items.size(); j++ ){
                            if (items.get(j).isIscheck() ) {
                                typeThreeCodes.add(items.get(j).getCode() + "");
                            }
                        }
                    } else if ( mode == 4 ){
                        typeFourCodes.clear();
                        for ( int j = 0; j < items.size(); j++ ){
                            if (items.get(j).isIscheck() ) {
                                typeFourCodes.add(items.get(j).getCode() + "");
                            }
                        }
                    }

                }
            });


            warpLayout.addView(view);

        }
    }


}
