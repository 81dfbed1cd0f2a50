/*
 * Switches the account screen between a normal view and an edit mode on each click of the
 * management button. It flips the activity's selectedFlag and writes matching string flags into
 * the activity and its adapter. It then hides or shows the login area, and on leaving edit mode it
 * finds the current account again.
 */
package app.listener;

import android.view.View;

import cn.drarenia.buy.Activity.AccoutManagementActivity2;

import app.util.AppState;

public class AccountManageToggleListener implements View.OnClickListener {
   public final AccoutManagementActivity2 activity;

   public AccountManageToggleListener(AccoutManagementActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The flag is inverted first, so the branch below runs for the new state: a false flag
      // becomes true and enters edit mode.
      this.activity.selectedFlag = !this.activity.selectedFlag;
      if (this.activity.selectedFlag) {
         this.activity.selectedFlag = true;
         this.activity.managementButton.setText("取消");
         this.activity.selectedAccountId = "1";
         // editMode is set as a string ("1" in edit mode, "0" otherwise) before
         // notifyDataSetChanged, so the rebind sees the new value.
         this.activity.accountAdapter.editMode = "1";
         this.activity.accountAdapter.notifyDataSetChanged();
         this.activity.loginContainer.setVisibility(View.GONE);
      } else {
         this.activity.loginContainer.setVisibility(View.VISIBLE);
         this.activity.selectedFlag = false;
         this.activity.managementButton.setText("管理");
         this.activity.selectedAccountId = "0";
         this.activity.accountAdapter.editMode = "0";
         this.activity.accountAdapter.notifyDataSetChanged();
         // On leaving edit mode, accountPosition becomes the index of the account whose phone
         // equals AppState.phone. With several matches the last one wins. With none,
         // accountPosition keeps its old value.
         if (AppState.accountList.size() > 0) {
            // The index runs only while it is valid in both the activity's list and
            // AppState.accountList. For example, with 3 and 5 entries only indexes 0 to 2 are
            // checked.
            for(int index = 0; index < this.activity.accountList.size() && index < AppState.accountList.size(); ++index) {
               if (AppState.accountList.get(index).getPhone().equals(AppState.phone)) {
                  AppState.accountPosition = index;
                  this.activity.accountAdapter.notifyDataSetChanged();
               }
            }

         }
      }
   }
}
