/*
 * Turns app bar offset callbacks into three states (fully expanded, fully collapsed, in between)
 * and sends every raw offset to a handler as a message. Subclasses implement onStateChanged, which
 * is called only when the new state differs from currentState. The cast to AppBarColorListener
 * means every concrete instance must be of that type, or each offset callback throws
 * ClassCastException.
 */
package cn.drarenia.buy.view.appBarLayout;

import android.os.Message;

import com.google.android.material.appbar.AppBarLayout;

import app.listener.AppBarColorListener;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so the first callback at offset 0 reports EXPANDED.
     */
    public State currentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        //这里是监听高度的变化，并通知主界面
        AppBarColorListener listener = (AppBarColorListener) this;
        Message message = new Message();
        message.what = 110;
        // The offset runs from 0 down to minus the scroll range as the bar scrolls up, so negating
        // it gives the distance scrolled: -120 becomes 120.
        message.arg1 = -i;
        listener.activity.scrollHandler.sendMessage(message);
        if (i == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);


}
