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
        activity.isEditMode = !activity.isEditMode;
        if (this.activity.isEditMode) {
            activity.isEditMode = Boolean.TRUE;
            activity.editButton.setText("完成");
            // accountType and the adapter's editMode are kept in step: "1" while editing, "0"
            // otherwise.
            activity.accountType = "1";
            activity.adapter.editMode = "1";
            activity.adapter.notifyDataSetChanged();
            activity.emptyLayout.setVisibility(View.GONE);
        } else {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.isEditMode = Boolean.FALSE;
            activity.editButton.setText("编辑");
            activity.accountType = "0";
            activity.adapter.editMode = "0";
            activity.adapter.notifyDataSetChanged();
            // On leaving edit mode, accountPosition becomes the last index whose account phone
            // equals AppState.phone. The loop does not stop at the first match.
            if (AppState.accountList.size() > 0) {
                for (int i = 0; i < activity.accounts.size(); i++) {
                    if (AppState.accountList.get(i).getPhone().equals(AppState.phone)) {
                        AppState.accountPosition = i;
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
