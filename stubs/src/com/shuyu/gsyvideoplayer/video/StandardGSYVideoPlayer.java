package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView;

/** Stand-in for GSYVideoPlayer's standard player (a video renderer, not rebuilt here). */
public class StandardGSYVideoPlayer extends GSYVideoControlView {
    protected View mStartButton, mBottomContainer, mTopContainer, mBottomProgressBar, mLoadingProgressBar,
            mBackButton, mTitleTextView, mLockScreen, mCurrentTimeTextView, mTotalTimeTextView, mSeekBar, mThumbImageViewLayout;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected boolean mAutoFullWithSize;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        getFullscreenButton().setImageResource(res);
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
    }

    public void setAutoFullWithSize(boolean auto) {
        mAutoFullWithSize = auto;
    }

    /** Stays in this window: the stand-in has no fullscreen player to open. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    protected void hideAllWidget() {
    }

    protected void changeUiToNormal() {
    }
}
