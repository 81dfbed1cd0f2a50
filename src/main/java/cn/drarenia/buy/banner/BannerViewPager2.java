package cn.drarenia.buy.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of Banner2's layout (R.id.vp). */
public class BannerViewPager2 extends ViewPager {
    public BannerViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
