package app.account;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class TabSelectedListener implements TabLayout.c_2 {

    private final HomeFragment owner;

    TabSelectedListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {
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
    public void c(TabLayout.f_2 tab) {

    }
}
