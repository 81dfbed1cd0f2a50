package app.activity.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(CaptilAdapter adapter, Context context) {
        // 1 is vertical orientation, not reversed. This list never scrolls vertically by itself.
        super(context, 1, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
