package app.account;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final HomeFragment owner;

    TabSelectedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {
        switch (tab.b.toString()) {
            case "全部":
                Objects.requireNonNull(owner);
                break;
            case "家具":
                Objects.requireNonNull(owner);
                break;
            case "木材":
                Objects.requireNonNull(owner);
                break;
        }
    }

    @Override
    public void c(TabLayout.Tab tab) {

    }
}
