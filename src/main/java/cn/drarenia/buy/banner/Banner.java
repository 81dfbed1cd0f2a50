package cn.drarenia.buy.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.widget.OnPageSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: shows imageUrls through the image loader, one page at a time, turning every
 * 4 s and round again after the last, with a dot per picture.
 */
public class Banner extends FrameLayout {
    /** Draws one picture into an image view. */
    public interface ImageLoader {
        void displayImage(Context context, Object path, ImageView imageView);
    }

    public String tag = "banner";
    public List<String> imageUrls = new ArrayList<>();
    public int count;
    public int bannerStyle;
    public int indicatorStyle;
    public ImageLoader imageLoader;
    public OnPageSelectedListener pageSelectedListener;
    public final ViewPager viewPager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, 4000);
            }
        }
    };
    private final LinearLayout indicator;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * context.getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position);
                }
            }
        });
    }

    public void setBannerStyle(int style) {
        bannerStyle = style;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImages(List<String> urls) {
        imageUrls = urls;
        count = urls.size();
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(task);
        if (viewPager.getAdapter() != null) {
            handler.postDelayed(task, 4000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    /** Shows the pictures from the first and starts turning them. */
    public void start() {
        handler.removeCallbacks(task);
        final List<String> urls = new ArrayList<>(imageUrls);
        count = urls.size();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(container.getContext(), urls.get(position), image);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count && count > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, dotParams);
        }
        showDot(0);
        handler.postDelayed(task, 4000);
    }

    private void showDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }
}
