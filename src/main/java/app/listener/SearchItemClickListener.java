/*
 * Item click handler for the search screen's sub-category filter list. It marks the chosen row,
 * clears the sort and price icons, hides the filter panel and overlay with exit animations, and
 * resets filterState. If the chosen name matches an entry in the shared area list, it shows that
 * name, moves it to the front of the search history and saves the history as JSON in shared
 * preferences. Finally it clears the product list and requests page 1 again.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import app.activity.list.BoldTextAdapter;
import app.util.AppState;
import cn.drarenia.buy.Activity.SearchActivity;
import cn.drarenia.buy.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.ListIterator;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;
    public SearchItemClickListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.sortIcon.setSelected(false);
        activity.priceIcon.setSelected(false);
        BoldTextAdapter subCategoryAdapter = activity.subCategoryAdapter;
        subCategoryAdapter.selectedPosition = position;
        subCategoryAdapter.notifyDataSetChanged();
        activity.overlayView.setVisibility(View.GONE);
        activity.filterPanel.setVisibility(View.GONE);
        activity.overlayView.setAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.fade_out));
        activity.filterState = 0;
        activity.filterPanel.setAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.translate_left_out));
        // The "全部" check inside the loop depends only on position, so it sets the same text on
        // every pass. With an empty area list, neither it nor the history update runs.
        for (int i = 0; i < AppState.areaList.size(); i++) {
            if (AppState.areaList.get(i).getName().equals(activity.subCategoryNames.get(position))) {
                activity.salesText.setText(activity.subCategoryNames.get(position));
                // Inserting at index 0 and then rebuilding through a LinkedHashSet keeps first
                // occurrences, which moves the chosen name to the front. For example, history [B,
                // A, C] with choice A becomes [A, B, C].
                activity.fourthCategoryNames.add(0, activity.subCategoryNames.get(position));//去重
                // temp is the same list object as fourthCategoryNames, so clearing and refilling
                // it updates the activity's list in place.
                ArrayList<String> temp = activity.fourthCategoryNames;
                LinkedHashSet set = new LinkedHashSet<String>(temp);
                temp.clear();
                temp.addAll(set); //循环将set中的元素赋值给新的arraylist
                activity.fourthCategoryNames = temp;
                // The list is deduplicated again before saving. commit writes it synchronously
                // under the key "info" in the "lishi" preferences file.
                SharedPreferences.Editor editor = activity.activity.getSharedPreferences("lishi", Context.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                ArrayList<String> arrayList = activity.fourthCategoryNames;
                ArrayList<String> uniqueList = new ArrayList<>();
                ListIterator<String> iterator = arrayList.listIterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    if (!uniqueList.contains(name)) {
                        uniqueList.add(name);
                    }
                }
                String lishistr = gson.toJson(uniqueList);
                editor.putString("info", lishistr);
                editor.commit();
            }
            if (activity.subCategoryNames.get(position).equals("全部")) {
                activity.salesText.setText(activity.allProductText);
            }
        }
        // The reload always runs, whether or not any area matched.
        activity.productList.clear();
        activity.page = 1;
        activity.productAdapter.notifyDataSetChanged();
        SearchActivity.searchProducts(activity, activity.page, activity.search_key, activity.courseTypeId);
    }
}
