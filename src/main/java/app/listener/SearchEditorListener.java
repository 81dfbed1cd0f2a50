/*
 * Editor action listener for the search field of ChooseBale_shopActivity. On the keyboard's search
 * action it hides the keyboard, clears the product list, resets paging to the first page and
 * reloads products for the typed keyword.
 */
package app.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

/**
 * 搜索输入框点击监听类
 */
public class SearchEditorListener implements  TextView.OnEditorActionListener{
    public final ChooseBale_shopActivity activity;

    public SearchEditorListener(ChooseBale_shopActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = v.getText().toString();
            common.util.ToastUtils.hideKeyboard(activity.searchEdit);
            // Both branches reset and reload the same way; empty input differs only in storing an
            // empty keyword instead of the typed one.
            if (keyword.length() > 0) {

                activity.keyword = keyword;
                activity.products.clear();// 删除以前老数据
                activity.productAdapter.notifyDataSetChanged();
                activity.pageNumber = 1;//第一次加载
                activity.loadProducts(activity.keyword);
            } else {
                activity.keyword = "";
                activity.products.clear();// 删除以前老数据
                activity.productAdapter.notifyDataSetChanged();
                activity.pageNumber = 1;//第一次加载
                activity.loadProducts(activity.keyword);
            }

        }
        // true is returned for every action, so the event counts as handled even when it was not a
        // search.
        return true;
    }

}
