package app.listener;

import android.view.View;

import app.util.AppState;

import cn.drarenia.buy.Activity.MyCollectActivity2;

public class MyCollectClickListener implements View.OnClickListener {
    public final MyCollectActivity2 activity;

    public MyCollectClickListener(MyCollectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toggles edit mode. The Boolean assignments in each branch repeat the toggled value.
        activity.editing = !activity.editing;
        if (this.activity.editing) {
            activity.editing = Boolean.TRUE;
            activity.editButton.setText("完成");
            // editState and the adapter's editMode are kept in step: "1" while editing, "0"
            // otherwise.
            activity.editState = "1";
            activity.adapter.editMode = "1";
            activity.adapter.notifyDataSetChanged();
            activity.actionLayout.setVisibility(View.GONE);
        } else {
            activity.actionLayout.setVisibility(View.VISIBLE);
            activity.editing = Boolean.FALSE;
            activity.editButton.setText("编辑");
            activity.editState = "0";
            activity.adapter.editMode = "0";
            activity.adapter.notifyDataSetChanged();
            // On leaving edit mode, cartNum becomes the last index whose account phone equals
            // AppState.shopName. The loop does not stop at the first match.
            if (AppState.accountList.size() > 0) {
                for (int i = 0; i < activity.dataList.size(); i++) {
                    if (AppState.accountList.get(i).getPhone().equals(AppState.shopName)) {
                        AppState.cartNum = i;
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
