package app;

import com.google.android.material.tabs.TabLayout;

/** Posted once the tab row is laid out: scrolls it sideways by the given number of pixels. */
public class ScrollTabLayoutTask implements Runnable {
    private final TabLayout tabLayout;
    private final int offset;

    public ScrollTabLayoutTask(TabLayout tabLayout, int offset) {
        this.tabLayout = tabLayout;
        this.offset = offset;
    }

    @Override
    public void run() {
        tabLayout.scrollTo(offset, 0);
    }
}
