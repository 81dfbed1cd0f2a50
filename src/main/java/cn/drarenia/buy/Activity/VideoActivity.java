/*
 * Plays a video bundled as a raw resource in a VideoView, with a loading view covering it at
 * first. The VideoView stays unclickable until the player's first info callback. That callback
 * hides the loading view and enables clicks, and once rendering has started it also clears the
 * VideoView's background.
 */
package cn.drarenia.buy.Activity;

import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.helper.TextHelper;

import cn.drarenia.buy.BaseActivity2;
import cn.drarenia.buy.R;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：视频
 */

public class VideoActivity extends BaseActivity2 {

    List<String> text1 = new ArrayList<>();

    List<String> text2 = new ArrayList<>();
    public VideoView videoView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .autoStatusBarDarkModeEnable(true, 0.2f)
                    .init();
            videoView=findViewById(R.id.video_view);
            FrameLayout frameLayout=findViewById(R.id.video_loading);
            String uri = TextHelper.newBuilderWith("android.resource://").append(this.getPackageName()).append("/").append(R.raw.video).toString();
            videoView.requestFocus();
            videoView.setClickable(false);
            // An empty click listener still makes the frame clickable, so it consumes taps instead
            // of passing them to views beneath it.
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            videoView.setVideoURI(Uri.parse(uri));
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // Any info event hides the loading view and enables clicks, but only
                            // the rendering-start event clears the background to fully
                            // transparent.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                videoView.setBackgroundColor(0);//清除背景，全透明
                            }
                            View loadingView= findViewById(R.id.loading_view);
                            videoView.setClickable(true);
                            loadingView.setVisibility(View.GONE);
                            return true;
                        }
                    });
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            // Called before preparation finishes; VideoView keeps the start request and begins
            // playback once the media is prepared.
            videoView.start();

    }

}
