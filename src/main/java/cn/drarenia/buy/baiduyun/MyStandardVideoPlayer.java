package cn.drarenia.buy.baiduyun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.drarenia.buy.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import f.h.a.a.m1.e_2;
import f.k.a.o.c_2;

public class MyStandardVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Later assignments win: K0 is made VISIBLE and then GONE, so it ends hidden, while C0 is
     * hidden and then shown again, so it ends VISIBLE. Each view is null-checked before use.
     */
    public final void configureControls() {
        // Static options of the player libraries
        e_2.b_3 = n.a.a.a.a.a.class;
        c_2.a = true;
        f.k.a.o.a.a = true;
        if (L0 != null) {
            L0.setVisibility(VISIBLE);
        }
        if (K0 != null) {
            K0.setVisibility(VISIBLE);
        }
        if (G0 != null) {
            G0.setVisibility(GONE);
        }
        if (C0 != null) {
            C0.setVisibility(GONE);
        }
        if (K0 != null) {
            K0.setVisibility(GONE);
        }
        if (B0 != null) {
            B0.setVisibility(VISIBLE);
        }
        if (N0 != null) {
            N0.setVisibility(GONE);
        }
        if (A0 != null) {
            A0.setVisibility(VISIBLE);
        }
        if (C0 != null) {
            C0.setVisibility(VISIBLE);
        }
        if (E0 != null) {
            E0.setVisibility(VISIBLE);
        }
        if (F0 != null) {
            F0.setVisibility(GONE);
        }
        if (D0 != null) {
            D0.setVisibility(VISIBLE);
        }
        if (H0 != null) {
            H0.setVisibility(VISIBLE);
        }
        if (I0 != null) {
            I0.setVisibility(VISIBLE);
        }
        setEnlargeImageRes(R.mipmap.full_wh);
        setShrinkImageRes(R.mipmap.full_img2);
    }

    public MyStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass constructor, so the base player's own setup happens first and
        // these settings override it.
        configureControls();
    }

    public MyStandardVideoPlayer(Context context) {
        super(context);
        configureControls();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_standard_video_play_now;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = super.dispatchTouchEvent(ev);
        return b;
    }

    /**
     * This empty override means the base implementation of j0 never runs for this player.
     */
    @Override
    public void j0() {
    }

    @Override
    public void q0() {
        super.q0();
    }

    public void setOnFullscreenButtonClick(FullscreenClickListener fullscreenClickListener) {

    }

    public interface FullscreenClickListener {
    }
}
