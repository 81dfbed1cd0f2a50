/*
 * When a list item is tapped, tells the activity's adapter that its data changed so the list
 * redraws; the tapped position and id are not used.
 */
package app.detail.list;

import android.view.View;
import android.widget.AdapterView;

import cn.drarenia.buy.Test.KefuManagerActivity;

public class ItemClickListener2 implements AdapterView.OnItemClickListener {
   public final KefuManagerActivity activity;

   public ItemClickListener2(KefuManagerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      activity.adapter.notifyDataSetChanged();
   }
}
