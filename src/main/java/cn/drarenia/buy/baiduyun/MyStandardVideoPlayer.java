/*
 * Customizes the library's standard video player with its own layout and fixed widget visibility.
 * Both constructors call configureControls after the base constructor, which selects the Exo2 play
 * manager, enables MediaCodec decoding and library debug output, sets widget visibility and sets
 * the fullscreen icons. The empty hideAllWidget override keeps the base class from hiding all
 * widgets, so the visibility set at construction is not undone by that call.
 */
package cn.drarenia.buy.baiduyun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.drarenia.buy.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MyStandardVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Later assignments win: mLockScreen is made VISIBLE and then GONE, so it ends hidden, while mTopContainer is
     * hidden and then shown again, so it ends VISIBLE. Each view is null-checked before use.
     */
    public final void configureControls() {
        // Static options of the player libraries
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        GSYVideoType.enableMediaCodec();
        Debuger.enable();
        // The widget fields are filled in by the base class during setup; each null check skips a
        // widget that is missing from the layout.
        if (mBackButton != null) {
            mBackButton.setVisibility(VISIBLE);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(VISIBLE);
        }
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(GONE);
        }
        if (mTopContainer != null) {
            mTopContainer.setVisibility(GONE);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
        }
        if (mBottomContainer != null) {
            mBottomContainer.setVisibility(VISIBLE);
        }
        if (mTitleTextView != null) {
            mTitleTextView.setVisibility(GONE);
        }
        if (mStartButton != null) {
            mStartButton.setVisibility(VISIBLE);
        }
        if (mTopContainer != null) {
            mTopContainer.setVisibility(VISIBLE);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(VISIBLE);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setVisibility(GONE);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(VISIBLE);
        }
        if (mSeekBar != null) {
            mSeekBar.setVisibility(VISIBLE);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // Sets the button images used for entering and leaving fullscreen.
        setEnlargeImageRes(R.mipmap.full_wh);
        setShrinkImageRes(R.mipmap.full_img2);
    }

    public MyStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureControls();
    }

    public MyStandardVideoPlayer(Context context) {
        super(context);
        configureControls();
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, so it must contain the widget ids that the standard
        // player looks up.
        return R.layout.live_standard_video_play_now;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = super.dispatchTouchEvent(ev);
        return b;
    }

    /**
     * This empty override means the base implementation of hideAllWidget never runs for this player.
     */
    @Override
    public void hideAllWidget() {
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    public void setOnFullscreenButtonClick(FullscreenClickListener fullscreenClickListener) {

    }

    public interface FullscreenClickListener {
    }
}
