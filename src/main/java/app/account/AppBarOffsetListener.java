/*
 * Passes each app bar offset change to HomeFragment's scrollHandler as a message tagged 110, so
 * the scroll distance is handled there rather than in this listener.
 */
package app.account;

import android.os.Message;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    private final HomeFragment owner;

    AppBarOffsetListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Message message = new Message();
        message.what = 110;
        //传递y移动距离给主线程
        message.arg1 = -verticalOffset;
        owner.scrollHandler.sendMessage(message);
    }
}
