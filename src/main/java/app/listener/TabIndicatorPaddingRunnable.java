/*
 * Sizes every tab of a Material TabLayout to the width of its label text, with the given margin on
 * both sides. It reaches each label through the tab view's private field by reflection. A missing
 * field or denied access stops the loop and only prints the stack trace.
 */
package app.listener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public final class TabIndicatorPaddingRunnable implements Runnable {
   public final TabLayout layout;
   public final int margin;

   public TabIndicatorPaddingRunnable(TabLayout layout, int margin) {
      this.layout = layout;
      this.margin = margin;
   }

   @Override
   public void run() {
      try {
         // The first child of the TabLayout is cast to the LinearLayout that holds one view per
         // tab.
         LinearLayout tabStrip = (LinearLayout)this.layout.getChildAt(0);

         for(int index = 0; index < tabStrip.getChildCount(); ++index) {
            View tabView = tabStrip.getChildAt(index);
            // the tab's label is only reachable through its private field
            Field textField = tabView.getClass().getDeclaredField("mTextView");
            textField.setAccessible(true);
            TextView textView = (TextView)textField.get(tabView);
            // Padding is cleared so the tab's width comes from the label text alone.
            tabView.setPadding(0, 0, 0, 0);
            int width = textView.getWidth();
            // A width of 0 means the label has not been laid out yet. It is then measured with
            // unspecified specs (0) to get its natural width.
            if (width == 0) {
               textView.measure(0, 0);
               width = textView.getMeasuredWidth();
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabView.getLayoutParams();
            params.width = width;
            // For example, a margin of 20 with a 100 px label makes a tab take 140 px in the
            // strip.
            params.leftMargin = this.margin;
            params.rightMargin = this.margin;
            tabView.setLayoutParams(params);
            tabView.invalidate();
         }
      } catch (NoSuchFieldException e) {
         e.printStackTrace();
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      }

   }
}
