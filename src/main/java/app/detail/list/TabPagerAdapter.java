/*
 * Supplies a view pager with fragments and tab titles from two parallel lists, so position n gives
 * the n-th fragment and the n-th title. The page count comes from the fragment list alone, so
 * titles must have at least as many entries. The Activity argument is not stored.
 */
package app.detail.list;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
   public List<String> titles;
   public List<Fragment> fragments;
   public TabPagerAdapter(List<String> titles, List<Fragment> fragments, androidx.fragment.app.FragmentManager fm, Activity activity) {
      super(fm);
      this.titles = titles;
      this.fragments = fragments;
   }

   @Override
   public Fragment getItem(int position) {
      return fragments.get(position);
   }

   @Override
   public int getCount() {
      return fragments.size();
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return titles.get(position);
   }
}
