/*
 * Builds a form where the user names a rule and ticks options in four groups, each shown as a
 * wrapping layout of checkable rows. onCreateView fills the groups from the first four entries of
 * AppState.recommendList through populateTypes. Each group keeps its own list of selected codes:
 * bankTypes for group 1, then secondTypes, thirdTypes and fourthTypes. Tapping a row toggles its
 * check state and rebuilds that group's list. SubmitClickListener later reads the name field and
 * these lists.
 */
package app.detail.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.drarenia.buy.R;
import cn.drarenia.buy.Activity.ReportManager_AddActivity2;
import cn.drarenia.buy.bean.PurchaseBean;
import cn.drarenia.buy.view.ClearableEditText;
import cn.drarenia.buy.view.WarpLinearLayout;

import app.util.AppState;

import java.util.ArrayList;
import java.util.List;

public class ReportAddFragment extends Fragment {
    public WarpLinearLayout firstTypeLayout, secondTypeLayout, thirdTypeLayout, fourthTypeLayout;
    public ClearableEditText nameInput;
    public ReportManager_AddActivity2 activity;

    public ReportAddFragment() {
    }

    /**
     * The String argument is ignored, so this behaves like the empty constructor.
     */
    public ReportAddFragment(String s) {
    }

    /**
     * Clears the layout and inflates one row per PurchaseBean showing its name and a check icon. A
     * null or empty list leaves the layout empty and touches no selection list. type picks the
     * group list: 1, 2, 3 or 4 in the click handler, while for the initial add any value other
     * than 2 to 4 falls to bankTypes. In the click handler any other type toggles the icon but
     * updates no list.
     */
    public void populateTypes(Context context, List<PurchaseBean> types, WarpLinearLayout layout, int type) {

        layout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (types == null || types.size() == 0) {

            return;
        }
        for (int i = 0; i < types.size(); i++) {
            View typeItem = inflater.inflate(R.layout.item_account_type, layout, false);
            TextView typeNameTextView = typeItem.findViewById(R.id.typeName);
            typeNameTextView.setText(types.get(i).getName());
            LinearLayout linearlayout = typeItem.findViewById(R.id.typelayoutout);
            ImageView img_icon = typeItem.findViewById(R.id.iconImageView);
            // An item coded "YST" starts checked, and its code goes into the list of the group
            // being filled. Codes must be non-null here.
            if (types.get(i).getCode().equals("YST")) {
                types.get(i).setIscheck(true);
                (type == 2 ? secondTypes : type == 3 ? thirdTypes : type == 4 ? fourthTypes : bankTypes).add("" + types.get(i).getCode());
            }

            // The icon follows the flag stored on the bean, so rows whose code is not YST keep
            // whatever check state their bean already had. The group list is not cleared in this
            // method, so codes added by an earlier call would stay.
            img_icon.setBackground(types.get(i).isIscheck() ? activity.getDrawable(R.drawable.ic_select_yes) : activity.getDrawable(R.drawable.ic_select_no));
            // Copied into a local because the anonymous listener can only capture effectively
            // final variables.
            int finalI = i;
            linearlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    PurchaseBean s = types.get(finalI);
                    // Holds the new state: true when the row was unchecked before this tap.
                    boolean white = !types.get(finalI).isIscheck();
                    if (white) {
                        types.get(finalI).setIscheck(white);
                        img_icon.setBackground(activity.getDrawable(R.drawable.ic_select_yes));
                    } else {
                        img_icon.setBackground(activity.getDrawable(R.drawable.ic_select_no));
                        types.get(finalI).setIscheck(white);
                    }

                    // Rebuilding the group list from every bean's flag, rather than adding or
                    // removing one code, keeps it matching the checked rows in row order. Example:
                    // codes A, B, C with A and C checked; unchecking A leaves [C]. A null code is
                    // stored as the text null because of the string concatenation.
                    switch (type) {
                        case 1:
                            bankTypes.clear();
                            for (int i = 0; i < types.size(); i++) {
                                if (types.get(i).isIscheck()) {
                                    bankTypes.add("" + types.get(i).getCode());
                                }
                            }

                            break;
                        case 2:
                            secondTypes.clear();
                            for (int i = 0; i < types.size(); i++) {
                                if (types.get(i).isIscheck()) {
                                    secondTypes.add("" + types.get(i).getCode());
                                }
                            }

                            break;
                        case 3:
                            thirdTypes.clear();
                            for (int i = 0; i < types.size(); i++) {
                                if (types.get(i).isIscheck()) {
                                    thirdTypes.add("" + types.get(i).getCode());
                                }
                            }

                            break;
                        case 4:
                            fourthTypes.clear();
                            for (int i = 0; i < types.size(); i++) {
                                if (types.get(i).isIscheck()) {
                                    fourthTypes.add("" + types.get(i).getCode());
                                }
                            }

                            break;
                    }
                }
            });

            layout.addView(typeItem);
        }
    }

    /**
     * Root view kept after the first build and returned on later calls, so the rows and their
     * selections survive the view being recreated.
     */
    public View cachedView;

    public View view;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw lists of code strings, serialized by Gson into JSON arrays on submit.
     */
    public  List bankTypes = new ArrayList();
    public  List secondTypes = new ArrayList();
    public  List thirdTypes = new ArrayList();
    public  List fourthTypes = new ArrayList();
    /**
     * Filled by SubmitClickListener with groups 2 to 4 combined.
     */
    public  List selectedTypes = new ArrayList<>();
    private  List allTypes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same reuse as in ProductStockFragment: a cached root is detached from its old parent
        // before being returned again.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        } else {
            view = inflater.inflate(R.layout.layout_report_add_rule, container, false);
            activity = (ReportManager_AddActivity2) getActivity();
            // 初始化 WarpLinearLayout
            firstTypeLayout = view.findViewById(R.id.firstTypeLayout);
            secondTypeLayout = view.findViewById(R.id.secondTypeLayout);
            thirdTypeLayout = view.findViewById(R.id.thirdTypeLayout);
            fourthTypeLayout = view.findViewById(R.id.fourthTypeLayout);
            // AppState.recommendList must already hold at least four entries. Indexes 0 to 3 feed
            // groups 1 to 4 in order.
            populateTypes(activity, AppState.recommendList.get(0).questlist2, firstTypeLayout, 1);
            // 填充组件
            populateTypes(activity, AppState.recommendList.get(1).questlist2, secondTypeLayout, 2);
            populateTypes(activity, AppState.recommendList.get(2).questlist2, thirdTypeLayout, 3);
            populateTypes(activity, AppState.recommendList.get(3).questlist2, fourthTypeLayout, 4);
            // 获取规则名称输入框
            nameInput = view.findViewById(R.id.nameInput);
            // 提交按钮
            Button submitButton = view.findViewById(R.id.submitButton);
            // The listener keeps this fragment and reads its name field and selection lists when
            // the button is tapped.
            submitButton.setOnClickListener(new SubmitClickListener(ReportAddFragment.this));

            cachedView = view;
        }
        return cachedView;

    }

}
