/*
 * A paging banner inflates its layout, finds a BannerViewPager2 in it and, when the pager is
 * pushed past the last entry of actBeans, pulls it back and opens MyGaoYongActivity while
 * AppState.isChecked is false. The constructor applies styled attributes, inflates the layout and
 * swaps the pager's scroller so animated page changes take a fixed time. The ViewPager callbacks
 * share state: onPageScrollStateChanged records currentPosition and scrollIdle, and onPageScrolled
 * uses them with the offsets saved on its previous call. setcontext must supply the activity
 * before either launch path runs.
 */
package cn.drarenia.buy.banner;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.syneno.buy.R;
import cn.drarenia.buy.Activity.MyGaoYongActivity;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.bean.ActBean;

import app.ui.widget.FixedDurationScroller;
import app.ui.widget.DelayedTaskRunner;
import app.util.AppState;

import app.helper.TextHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 功能：轮播控件，滑过最后一页时打开MyGaoYongActivity
 */

public class Banner2 extends FrameLayout implements ViewPager.OnPageChangeListener {
    public String logTag = "banner";
    /**
     * True while the pager is dragged or idle, false while it settles; onPageScrolled checks for
     * the overscroll launch only while this is true.
     */
    public boolean scrollIdle;
    /**
     * Values from the previous onPageScrolled call, compared with the new ones to tell whether the
     * drag moves toward the next page.
     */
    public int positionOffsetPixels;
    public float positionOffset;
    public MainTabActivity2 activity;

    /**
     * This activity is both the Intent context and the one that starts MyGaoYongActivity.
     */
    public void setcontext(MainTabActivity2 activity) {
        this.activity = activity;
    }

    public Context context;
    public List<View> views; //总数据
    public BannerViewPager2 viewPager;

    public ViewPager.OnPageChangeListener pageChangeListener; //用户设置的监听器
    public List<ImageView> indicators; //指示器数据

    public FixedDurationScroller scroller; //自制的滑动Scroller

    /**
     * Its size places the trailing page: item index actBeans.size() is the one past the last real
     * item.
     */
    public List<ActBean> actBeans; //实体

    public int indicatorSize; //指示器尺寸
    public int dotSpacing = 5;

    public int indicatorStyle = 1; //指示器样式

    public boolean isLoop = true;

    public int selectedDrawableId = 2131231834;
    public int unselectedDrawableId = 2131231824;

    public int layoutId = 2131493030; //布局文件id

    public DisplayMetrics displayMetrics; //设备信息

    public Banner2(Context context) {
        this(context, null);
    }

    public Banner2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner2(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 这两个对象创建后未被使用
        ReentrantLock lock = new ReentrantLock();
        new DelayedTaskRunner.TaskNode(lock, null);
        new DelayedTaskRunner.MainHandler();
        this.context = context;
        actBeans = TextHelper.createList();
        views = new ArrayList<>();
        indicators = new ArrayList<>();
        displayMetrics = context.getResources().getDisplayMetrics();
        // One seventieth of the screen width by integer division, e.g. 1080 px gives 15.
        indicatorSize = displayMetrics.widthPixels / 70;

        views.clear();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Banner);
            typedArray.getDimensionPixelSize(6, indicatorSize);
            typedArray.getDimensionPixelSize(4, indicatorSize);
            // Attributes are read by index in R.styleable.Banner; only the assigned results change
            // fields, so indicatorSize keeps the width-based value.
            dotSpacing = typedArray.getDimensionPixelSize(5, 5);

            selectedDrawableId = typedArray.getResourceId(2, 2131231834);
            unselectedDrawableId = typedArray.getResourceId(3, 2131231824);

            scaleType = typedArray.getInt(1, scaleType);

            typedArray.getInt(0, 4000);
            typedArray.getInt(9, 1500);
            isLoop = typedArray.getBoolean(7, true);

            typedArray.getColor(10, Color.WHITE);
            typedArray.getDimensionPixelSize(11, -1);
            typedArray.getColor(12, Color.WHITE);
            typedArray.getDimensionPixelSize(13, -1);


            layoutId = typedArray.getResourceId(8, layoutId);
            typedArray.recycle();
        }

        // The layout must contain a view with id vp, and it must be a BannerViewPager2 for the
        // cast below to succeed.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        viewPager = (BannerViewPager2) findViewById(R.id.vp);
        try {
            //反射取出ViewPager的mScroller字段，替换为自制的Scroller
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            //自制的滑动Scroller
            scroller = new FixedDurationScroller(viewPager.getContext());
            // With this scroller in place, animated setCurrentItem calls such as the bounce-back
            // below take 600 ms; if the reflective swap fails, the pager keeps its own scroller.
            scroller.duration = 600;
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
        }
    }

    /**
     * Only the emptiness of imagesUrl is checked; the pages are built from actBeans.
     */
    private void setImageList(List<?> imagesUrl) {
        if (imagesUrl == null || imagesUrl.size() <= 0) {
            Log.e(logTag, "Please set the images data.");
            return;
        }
        //清空
        views.clear();

        if (indicatorStyle == INDICATOR_RECT || indicatorStyle == INDICATOR_CIRCLE_NUMBER || indicatorStyle == INDICATOR_CIRCLE_BRACKET) {
            indicators.clear();
        }

        //只有最后一项生成View，其余位置添加null
        for (int i = 0; i < actBeans.size() + 1; i++) {
            // For n beans this yields n null placeholders plus, when n > 1, one inflated trailing
            // view: 3 beans give [null, null, null, view], one bean gives [null], none leaves the
            // list empty.
            View view = null;
            if (i == actBeans.size()) {
                view = LayoutInflater.from(context).inflate(2131492900, this, false);
            }
            if (i == actBeans.size()) {
                if (actBeans.size() > 1) views.add(view);
            } else {
                views.add(null);
            }
        }
    }

    private final static int INDICATOR_RECT = 1;
    private final static int INDICATOR_CIRCLE_NUMBER = 4;
    private final static int INDICATOR_CIRCLE_BRACKET = 5;

    private final static int CENTER = 0;
    private final static int CENTER_CROP = 1;
    private final static int CENTER_INSIDE = 2;
    private final static int FIT_CENTER = 3;
    private final static int FIT_END = 4;
    private final static int FIT_START = 5;
    private final static int FIT_XY = 6;
    private final static int MATRIX = 7;

    public int scaleType = CENTER_CROP;

    /**
     * Views other than ImageView, and scaleType codes outside 0 to 7, are left unchanged.
     */
    private void setScaleType(View imageView) {
        if (imageView instanceof ImageView) {
            ImageView view = ((ImageView) imageView);
            switch (scaleType) {
                case CENTER:
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case CENTER_CROP:
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case CENTER_INSIDE:
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case FIT_CENTER:
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case FIT_END:
                    view.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case FIT_START:
                    view.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case FIT_XY:
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case MATRIX:
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every branch breaks without action, so touches are always dispatched by FrameLayout as
        // usual, whatever isLoop holds.
        if (isLoop) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //当前选中的索引
    public int currentIndex = 1;
    /**
     * Pager item read on each scroll-state change; onPageScrolled compares it with the last real
     * index.
     */
    public int currentPosition;

    /**
     * ViewPager的监听方法，先转发给用户设置的监听器
     * 停在最后一页时退回一页并打开MyGaoYongActivity
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // The user listener hears the state before the bounce-back below changes the page.
        if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
        currentPosition = viewPager.getCurrentItem();
        switch (state) {
            // State 1 (dragging) has no break and falls into 0 (idle), so both set scrollIdle and
            // run the trailing-page check.
            case 1:

            case 0:
                scrollIdle = true;
                // Skipping position 0 keeps an empty actBeans, whose size 0 equals position 0,
                // from bouncing or launching.
                if (currentPosition != 0) {
                    // With 3 beans, stopping on item 3 scrolls back to item 2 and starts
                    // MyGaoYongActivity at once.
                    if (currentPosition == actBeans.size()) {
                        viewPager.setCurrentItem(currentPosition - 1, true);
                        // Once set here, both launch paths skip while the shared flag stays true.
                        if (!AppState.isChecked) {
                            AppState.isChecked = true;
                            Intent intent = new Intent(activity,MyGaoYongActivity.class);
                            activity.startActivity(intent);
                        }
                    }
                }
                break;
            case 2:
                scrollIdle = false;
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only while scrollIdle is set, the pixel offset grew since the last call, and the
        // pager stands on the last real item or beyond.
        if ((scrollIdle)) {
            if (positionOffsetPixels > this.positionOffsetPixels) {
                if (currentPosition >= actBeans.size() - 1) {
                    // Uses the offset stored by the previous call, so the drag must already exceed
                    // 20% of a page: 0.25 passes, 0.15 does not.
                    if (this.positionOffset > 0.2) {
                        viewPager.setCurrentItem(currentPosition, true);

                        if (!AppState.isChecked) {
                            AppState.isChecked = true;
                            // A Handler on the calling thread's Looper delays the launch by 1000
                            // ms, letting the snap-back animation run first.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, MyGaoYongActivity.class);
                                    activity.startActivity(intent);
                                }
                            }, 1000);
                           }
                        Log.i("tracelog", positionOffsetPixels+" "+positionOffset);
                    }
                }

            }
        }

        this.positionOffsetPixels = positionOffsetPixels;
        this.positionOffset = positionOffset;

        int len = actBeans.size();
         if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
        if (indicatorStyle == INDICATOR_RECT || indicatorStyle == INDICATOR_CIRCLE_NUMBER || indicatorStyle == INDICATOR_CIRCLE_BRACKET) {
            //把当前索引点换掉，索引是 0 到 len-1
            int count = indicators.size();
            if (count > 0) {
                // Indicator k marks page k+1, wrapping: with 3 dots, page 1 lights dot 0 and page
                // 0 lights dot 2; the dot to clear comes from currentIndex, which starts at 1.
                indicators.get((currentIndex - 1 + count) % count).setImageResource(unselectedDrawableId);
                indicators.get((position - 1 + count) % count).setImageResource(selectedDrawableId);
            }
            // currentIndex advances only for these indicator styles, so with other styles it stays
            // at 1.
            currentIndex = position;
        }
    }

    /**
     * 设置用户的ViewPager页面改变监听
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is kept; a new call replaces the previous one, and null stops
        // forwarding.
        this.pageChangeListener = listener;
    }
}
