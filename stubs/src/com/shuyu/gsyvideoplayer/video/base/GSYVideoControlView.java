package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/** Stand-in for GSYVideoPlayer's control layer: cover picture, fullscreen button and callbacks. */
public abstract class GSYVideoControlView extends GSYVideoView {
    protected VideoAllCallBack mVideoAllCallBack;
    protected View mThumbImageView;
    protected ImageView mFullscreenButton;

    public GSYVideoControlView(Context context) {
        this(context, null);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFullscreenButton = new ImageView(context);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        if (view.getParent() == null) {
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The media player reached the video's end: the callback hears it, as the library's player reports it. */
    public void onAutoCompletion() {
        mPlaying = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
