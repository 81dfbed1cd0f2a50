/*
 * Switches the order list to another status tab. It stores the tab position, derives the status
 * filter string and reloads page 1 into an emptied list. It then restyles every tab so that only
 * the chosen one has the selected look.
 */
package app.listener;

import cn.drarenia.buy.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.drarenia.buy.Activity.MyDingdanlistActivity;

import app.helper.TextHelper;

public class OrderTabSelectListener implements View.OnClickListener {
   public final MyDingdanlistActivity activity;
   public final int position;

   public OrderTabSelectListener(MyDingdanlistActivity activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      this.activity.selectedCategory = this.position;
      if (this.activity.selectedCategory > 0) {
         StringBuilder builder = new StringBuilder();
         // Positions above 0 go through TextHelper.appendIntAndString on a fresh builder with an
         // empty suffix. Position 0, or any lower value, gives an empty status.
         this.activity.status = TextHelper.appendIntAndString(builder, this.activity.selectedCategory, "");
      } else {
         this.activity.status = "";
      }

      // The page, the list and the adapter are reset before loadPage, so the new tab's first page
      // does not mix with rows from the old tab.
      this.activity.currentPage = 1;
      this.activity.messages.clear();
      this.activity.adapter.notifyDataSetChanged();
      MyDingdanlistActivity.loadPage(this.activity, this.activity.currentPage);

      for(int index = 0; index < this.activity.categoryViews.size(); ++index) {
         View tabView = (View)this.activity.categoryViews.get(index);
         TextView tabText = (TextView)tabView.findViewById(R.id.tabTextView);
         LinearLayout tabLayout = (LinearLayout)tabView.findViewById(2131297495);
         // Only the tab whose index equals the clicked position gets the selected color and
         // background, and all other tabs get the plain ones.
         if (index == this.activity.selectedCategory) {
            tabText.setTextColor(this.activity.getColor(2131099928));
            tabLayout.setBackground(this.activity.getDrawable(2131231125));
         } else {
            tabText.setTextColor(this.activity.getColor(2131099800));
            tabLayout.setBackground(this.activity.getDrawable(2131231101));
         }
      }

      // statusTabToggled flips on every click, including a click on the tab that is already
      // selected.
      this.activity.statusTabToggled = !this.activity.statusTabToggled;
   }
}
