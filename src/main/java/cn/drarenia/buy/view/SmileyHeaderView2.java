/*
 * A pull-to-refresh header for the andview refresh library that spins an image with a rotation
 * animation from the app's anim resources. The first pull movement of a gesture starts the
 * rotation, onStateRefreshing starts a fresh copy of it, and onStateFinish stops it. The completed
 * and refreshing flags gate pull updates, and animating keeps the rotation from restarting on each
 * move within one gesture.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syneno.buy.R;
import com.andview.refreshview.callback.IHeaderCallBack;

public class SmileyHeaderView2 extends LinearLayout implements IHeaderCallBack {

    public Animation pullAnimation;
    public boolean animating = false;
    public boolean completed = false;
    public boolean refreshing = false;
    public ImageView smileyImage;
    /**
     * Used to load the rotation animation in the callbacks; every constructor chain ends by
     * setting it.
     */
    public Context context;

    public SmileyHeaderView2(Context context) {
        this(context, null);
        this.context = context;
    }

    public SmileyHeaderView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public SmileyHeaderView2(Context context, AttributeSet attrs, int theme) {
        super(context, attrs, theme);
        final View container = LayoutInflater.from(context).inflate(R.layout.item_pulltorefresh, this);
        smileyImage = container.findViewById(R.id.iv_refresh);
        TextView mTextView = container.findViewById(R.id.tv_refresh);
        // The label is set in code, so it overrides any text the layout gives this TextView.
        mTextView.setText("努力刷新数据...");
        this.context = context;
    }

    @Override
    public void onHeaderMove(double pulledRatio, int event, int currentState) {
        // Pull updates are ignored while refreshing and after completion until onStateNormal()
        // clears completed.
        if (completed || refreshing) {
            return;
        }

        int newState;
        if (pulledRatio < 1) newState = -1;
        else if (pulledRatio == 1) newState = 0;
        else newState = 1;

        // The animating flag makes the rotation start once per pull gesture. Only onStateFinish()
        // clears it.
        if (!animating) {
            animating = true;
            pullAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            pullAnimation.setInterpolator(lin);
            // setFillAfter keeps the last transformation applied when the animation ends, and the
            // linear interpolator keeps the rotation speed even.
            pullAnimation.setFillAfter(true);
            smileyImage.startAnimation(pullAnimation);
        }
    }

    @Override
    public int getHeaderHeight() {
        // Returns the last measured height, so it is 0 until the header has been through a measure
        // pass.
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
        refreshing = false;
        completed = true;
        // Stops whichever rotation is running, the pull one or the refresh one, and leaves the
        // image untransformed.
        smileyImage.clearAnimation();
        animating = false;
    }

    @Override
    public void onStateRefreshing() {
        refreshing = true;
        // Loads a new Animation instance instead of reusing pullAnimation, so the spin restarts
        // from its initial state when refreshing begins.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setFillAfter(true);
        smileyImage.startAnimation(animation);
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
