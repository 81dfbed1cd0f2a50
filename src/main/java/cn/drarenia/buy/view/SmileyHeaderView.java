/*
 * A pull-to-refresh header for the andview refresh library that drives a SmileyLoadingView's
 * progress. While pulling, the pull ratio maps to progress 90 to 540. Once refreshing,
 * animateHeader runs a Scroller from the current offset to 900, and ScrollRunnable feeds its
 * position into the view on each step, restarting from 90 until refreshing ends. onStateFinish
 * stops the loop and shows progress 540, and completed blocks further pull updates until
 * onStateNormal.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.syneno.buy.R;
import com.andview.refreshview.callback.IHeaderCallBack;

public class SmileyHeaderView extends LinearLayout implements IHeaderCallBack {

    public boolean pulling = false;
    /**
     * Last progress value; animateHeader starts from it, so a refresh begun mid-pull continues
     * from where the pull left the view.
     */
    public int pullOffset;
    public ScrollRunnable scrollRunnable = new ScrollRunnable();
    public Scroller scroller;
    public boolean completed = false;
    public boolean refreshing = false;
    public SmileyLoadingView loadingView;

    public SmileyHeaderView(Context context) {
        this(context, null);
    }

    public SmileyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmileyHeaderView(Context context, AttributeSet attrs, int theme) {
        super(context, attrs, theme);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View container = inflater.inflate(R.layout.layout_smileytextview, this);
        loadingView = container.findViewById(R.id.loading_view);
        scroller = new Scroller(getContext(), new LinearInterpolator());
    }

    @Override
    public void onHeaderMove(double pulledRatio, int event, int currentState) {
        // Pull progress is ignored while refreshing and after completion until onStateNormal()
        // clears completed.
        if (completed || refreshing) {
            return;
        }
        pulling = true;

        if (pulledRatio <= 1) {
            // A linear map: a ratio of 0 gives 90, 0.5 gives 315 and 1 gives 540; ratios above 1
            // leave the last value in place.
            pullOffset = (int) (90 + pulledRatio * 450);
            loadingView.setProgress(pullOffset);
        }
    }

    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            int dx = scroller.getCurrX();
            // A position of zero is skipped rather than sent to the loading view.
            if (0 != dx) loadingView.setProgress(dx);
            boolean finish = !scroller.computeScrollOffset();
            // Reposts itself on the view's message queue for each step until the scroller reports
            // that the animation is over.
            if (!finish) post(this);
            else {
                pullOffset = 90;
                loadingView.running = false;
                // Starts the sweep again from 90; animateHeader returns at once once refreshing is
                // false, which is what ends the loop.
                animateHeader();
            }
        }
    }

    public final void animateHeader() {
        if (!refreshing) return;
        loadingView.running = true;
        if (!pulling) {
            pullOffset = 90;
        }

        // Moves x from pullOffset to 900 at a fixed rate of 810 units per 2000 ms: from 90 it
        // lasts 2000 ms, and from 540 it lasts 360 * 2000 / 810, truncated to 888 ms.
        scroller.startScroll(pullOffset, 0, (int) ((900 - pullOffset) * 1.0), 0, (int) ((900 - pullOffset) * 2000 / 810.0));
        post(scrollRunnable);
    }

    @Override
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void onStateReady() {
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onStateNormal() {
        completed = false;
    }

    @Override
    public void onStateFinish(boolean success) {
        // Clearing refreshing makes animateHeader return early, so nothing can restart the sweep
        // once the scroller is stopped and the queued runnable removed.
        refreshing = false;
        completed = true;

        scroller.forceFinished(true);
        removeCallbacks(scrollRunnable);
        loadingView.setProgress(540);
        pulling = false;
    }

    @Override
    public void onStateRefreshing() {
        refreshing = true;
        animateHeader();
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
        //Filler to fulfil the interface
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }
}
