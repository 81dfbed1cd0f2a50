/*
 * Horizontal bar that builds one shared set of layout params for its items: zero width with weight
 * 1 for equal shares of the row, wrap-content height, and bottom alignment. NavItem holds one
 * entry's normal and selected drawable ids and its label.
 */
package cn.drarenia.buy.view.meituannav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

public class MeiTuanNavView extends LinearLayout {

    public LayoutParams itemParams;

    public MeiTuanNavView(Context context) {
        this(context, null);
    }

    public MeiTuanNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.HORIZONTAL); //横向填充
        //每一个条目的布局参数
        itemParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT); //宽度平分，高度包裹内容
        // Weight 1 on a zero width splits the row evenly, so four items in a 400-px bar get 100 px
        // each.
        itemParams.weight = 1;
        // Bottom gravity lines items up along the bar's bottom edge, even when their heights
        // differ.
        itemParams.gravity = Gravity.BOTTOM;
    }

    public static class NavItem {
        @DrawableRes
        public Integer normalIcon;
        @DrawableRes
        public Integer selectedIcon;

        public String text;

        public NavItem(@DrawableRes Integer normalIcon, @DrawableRes Integer selectedIcon, String text) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.text = text;
        }
    }

}
