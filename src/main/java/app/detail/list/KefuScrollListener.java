/*
 * Tracks scrolling of the activity's list through fields kept on the activity itself. A
 * touch-driven scroll sets the activity's loading flag. onScroll stores the first child's top
 * offset in pageIndex and the first visible position in totalPages, so each call compares against
 * the previous one. It clears loading when the first visible position is unchanged, the list shows
 * row 0 and the top has not moved up, provided swipeRefreshLayout is set.
 */
package app.detail.list;

import android.util.Log;
import android.widget.AbsListView;

import cn.drarenia.buy.Test.KefuManagerActivity;

public class KefuScrollListener implements  AbsListView.OnScrollListener{
   public final KefuManagerActivity activity;

   public KefuScrollListener(KefuManagerActivity kefuManagerActivity) {
      this.activity = kefuManagerActivity;
   }
   /**
    * 滑动状态发生改变时，该方法被触发
    */
   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      Log.i("ITCAST", scrollState + "  scrollState");
      switch (scrollState) {
         case SCROLL_STATE_FLING: //飞速滑动
            break;
         case SCROLL_STATE_IDLE://停止滑动
            break;
         case SCROLL_STATE_TOUCH_SCROLL://触摸去滑动

            activity.loading = true;
            break;
      }
   }
   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // With no child views there is no top offset to read, for example while the list is empty.
      if (activity.listView.getChildCount()==0){
         return;
      }
      // 获取ListView顶部的位置
      int topView = activity.listView.getChildAt(0).getTop();
      if (topView != activity.pageIndex) {
         // 判断是否滑动到顶部
         if (activity.totalPages == firstVisibleItem) {
            if (topView >= activity.pageIndex && activity.listView.getFirstVisiblePosition() == 0) {
               if (activity.swipeRefreshLayout != null && activity.loading) {
                  activity.loading = false;
               }
            }
         } else {
            activity.totalPages = firstVisibleItem;
         }
         activity.pageIndex = topView;
      }
      Log.i("ITCAST", activity.listView.getFirstVisiblePosition() + "  " + firstVisibleItem);
   }
}
