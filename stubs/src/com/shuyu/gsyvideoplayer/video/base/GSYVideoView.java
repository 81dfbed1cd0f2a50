package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Stand-in for GSYVideoPlayer's base view (a video renderer, not rebuilt here): it shows the
 * player's layout and keeps the playing state, without decoding or drawing video.
 */
public abstract class GSYVideoView extends FrameLayout {
    protected String mUrl;
    protected String mTitle;
    protected boolean mPlaying;

    protected long mSeekOnStart;

    public GSYVideoView(Context context) {
        this(context, null);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
    }

    public abstract int getLayoutId();

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    /** Where the next start begins, in milliseconds. */
    public void setSeekOnStart(long position) {
        mSeekOnStart = position;
    }

    public void startPlayLogic() {
        mPlaying = mUrl != null;
    }

    public boolean isInPlayingState() {
        return mPlaying;
    }

    public void onVideoPause() {
        mPlaying = false;
    }

    public void onVideoResume() {
        mPlaying = mUrl != null;
    }

    public void release() {
        mPlaying = false;
    }
}
