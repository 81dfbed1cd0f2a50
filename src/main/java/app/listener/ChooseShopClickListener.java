/*
 * Toggles the shop product list between edit and normal mode. Each click flips footerFlag, then
 * sets the edit button text, sortMode, the adapter's mode and three footer views to match. The
 * adapter is refreshed so rows redraw in the new mode.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.ChooseBale_shopActivity;

public class ChooseShopClickListener implements View.OnClickListener {
    public final ChooseBale_shopActivity activity;

    public ChooseShopClickListener(ChooseBale_shopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // footerFlag drives which branch runs; each click switches it.
        activity.footerFlag = !activity.footerFlag;
        if (activity.footerFlag) {
            activity.footerFlag = Boolean.TRUE;
            activity.editButton.setText("完成");
            // sortMode and productAdapter.mode are kept equal: "1" while editing, "0" otherwise.
            activity.sortMode = "1";
            activity.productAdapter.mode = "1";
            activity.productAdapter.notifyDataSetChanged();

            // While editing, the footer and loading footer are visible and the end footer is
            // hidden; the else branch reverses all three.
            activity.footerLayout.setVisibility(View.VISIBLE);
            activity.endFooter.setVisibility(View.GONE);
            activity.loadingFooter.setVisibility(View.VISIBLE);
        } else {
            activity.footerLayout.setVisibility(View.GONE);
            activity.loadingFooter.setVisibility(View.GONE);
            activity.endFooter.setVisibility(View.VISIBLE);

            activity.footerFlag = Boolean.FALSE;
            activity.editButton.setText("编辑");
            activity.sortMode = "0";
            activity.productAdapter.mode = "0";
            activity.productAdapter.notifyDataSetChanged();
        }
    }
}
