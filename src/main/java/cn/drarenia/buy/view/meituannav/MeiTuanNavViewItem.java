/*
 * One entry of the nav bar. It inflates a layout that holds a MeiTuanNavLayout, an icon and a
 * title, fills them from a NavItem, and on selection swaps the icon and text color and animates
 * the layout. Selecting starts an animator whose updates go to a NavOffsetAnimator; deselecting
 * starts one whose updates go to a NavHeightAnimator. Each animator is built once and stored on
 * the layout. The layout's expanded flag stops repeated calls with the same value from restarting
 * an animation. setNavData must run before setSelected, because setSelected reads navData.
 */
package cn.drarenia.buy.view.meituannav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.misc.nav.NavHeightAnimator;

import app.ui.misc.nav.NavOffsetAnimator;

import cn.syneno.buy.R;

import com.bumptech.glide.Glide;

public class MeiTuanNavViewItem extends FrameLayout {
    public MeiTuanNavView.NavItem navData;
    //条目布局
    public MeiTuanNavLayout navLayout;
    public ImageView iconView;
    public TextView titleView;

    public MeiTuanNavViewItem(@NonNull Context context) {
        this(context, null);
    }

    public MeiTuanNavViewItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanNavViewItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化关联布局
        View.inflate(context, R.layout.view_meituan_nav_item, this);

        // These ids must exist in the inflated layout, and mtn_layout must be a MeiTuanNavLayout,
        // or the assignment throws ClassCastException.
        navLayout = this.findViewById(R.id.mtn_layout);
        iconView = this.findViewById(R.id.mtn_icon);
        titleView = this.findViewById(R.id.mtn_title);

    }

    public void setNavData(MeiTuanNavView.NavItem navData) {
        this.navData = navData;
        if (navData.normalIcon != null) {
            iconView.setImageResource(navData.normalIcon);
        } else {
            String iconUrl = null;
            if (!TextUtils.isEmpty(iconUrl)) {
                //加载网络图片，如使用Glide
                com.bumptech.glide.Glide.with(getContext()).load((String) null).into(iconView);
            }
        }

        // A null or empty label leaves the title's current text unchanged.
        if (!TextUtils.isEmpty(navData.text)) {
            titleView.setText(navData.text);
        }

        // Items start in unselected gray; setSelected switches the text to black.
        titleView.setTextColor(Color.GRAY);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            if (navData.selectedIcon != null) {
                iconView.setImageResource(navData.selectedIcon);
            } else if (!TextUtils.isEmpty(null)) {
                //加载网络图片，如使用Glide
                com.bumptech.glide.Glide.with(getContext()).load((String) null).into(iconView);
            }

            titleView.setTextColor(Color.BLACK);

            // The expand runs only when the layout is not already expanded and its measure pass
            // has found the icon and its width. A selection made before measuring still changes
            // the icon and color but skips the animation, and expanded stays false.
            if (!navLayout.expanded
                    && navLayout.iconView != null
                    && navLayout.iconWidth > 0) {

                // Created on first use, so the keyframes keep the icon width and curveOffset seen
                // at that moment. The animator runs from 0 up to curveOffset plus the radius and
                // then settles back to the radius: for a 60-px icon and offset 10, that is 0, 40,
                // 30 over 200 ms.
                if (navLayout.expandAnimator == null) {
                    //小球偏移高度变化屏蔽（以曲线顶部为基准进行增长）
                    navLayout.expandAnimator = ValueAnimator.ofFloat(0, navLayout.curveOffset + navLayout.iconWidth / 2f, navLayout.iconWidth / 2f);
                    navLayout.expandAnimator.setDuration(200);
                    navLayout.expandAnimator.addUpdateListener(new NavOffsetAnimator(navLayout));
                }

                // The flag is set before start, so selecting again while the animation runs does
                // not restart it.
                navLayout.expanded = true;
                navLayout.expandAnimator.start();
            }

        } else {
            if (navData.normalIcon != null) {
                iconView.setImageResource(navData.normalIcon);
            } else if (!TextUtils.isEmpty(null)) {
                //加载网络图片，如使用Glide
                com.bumptech.glide.Glide.with(getContext()).load((String) null).into(iconView);
            }

            titleView.setTextColor(Color.GRAY);

            if (navLayout.expanded
                    && navLayout.iconView != null
                    && navLayout.iconWidth > 0) {
                // Runs from the radius down to 0 (30 to 0 for a 60-px icon), ending where the
                // expand began.
                if (navLayout.collapseAnimator == null) {
                    //小球偏移高度变化屏蔽（以曲线顶部为基准进行增长）
                    navLayout.collapseAnimator = ValueAnimator.ofFloat(navLayout.iconWidth / 2f, 0);
                    navLayout.collapseAnimator.setDuration(200);
                    navLayout.collapseAnimator.addUpdateListener(new NavHeightAnimator(navLayout));
                }

                // Cleared before start, so deselecting again, or deselecting an item that never
                // expanded, does nothing more.
                navLayout.expanded = false;
                navLayout.collapseAnimator.start();
            }

        }
    }

}
