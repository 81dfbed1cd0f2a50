/*
 * Bolds the label of whichever tab becomes selected and returns it to normal weight when it is
 * deselected. Each time, the tab text is rebuilt as a SpannableString with a StyleSpan covering
 * its whole trimmed length. Reselecting a tab leaves its text as it is.
 */
package app.listener;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import cn.drarenia.buy.Activity.AboutStoreActivity;

import com.google.android.material.tabs.TabLayout;

public class AboutStoreTabListener implements TabLayout.OnTabSelectedListener {
    public final AboutStoreActivity activity;

    public AboutStoreTabListener(AboutStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The label is trimmed before it is wrapped, so any surrounding spaces are lost the first
        // time the tab is selected or deselected.
        String t = tab.getText().toString().trim();
        SpannableString sp = new SpannableString(t);
        sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, t.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tab.setText(sp);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        String t = tab.getText().toString().trim();
        SpannableString sp = new SpannableString(t);
        sp.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, t.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tab.setText(sp);
    }
}
