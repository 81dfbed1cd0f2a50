/*
 * Keeps a running vertical scroll offset for the home fragment and reports it. Each onScrolled
 * adds dy to pendingCount and sends scrollHandler a what=110 message carrying the total in arg1.
 * For example, scrolls of 40 and then -15 send 40, then 25.
 */
package app.account;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// RecyclerView滚动偏移量监听器
public class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    public ScrollOffsetListener(HomePageFragment fragment) {
        this.fragment = fragment;

    }

    public final HomePageFragment fragment;
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.pendingCount += dy;
        Message pendingMessage = new Message();
        pendingMessage.what =110;
        pendingMessage.arg1 = fragment.pendingCount;
        fragment.scrollHandler.sendMessage(pendingMessage);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
