/*
 * Supplies the two pages of a tabbed pager: position 0 is a ClassementsFragment titled
 * "Classements" and position 1 is a HallOfFameFragment titled "Hall of Fame". getCount fixes the
 * pager at two pages, so it only asks getItem and getPageTitle for positions 0 and 1.
 */
package com.synoria.myfmg.ui.connect.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.synoria.myfmg.ui.connect.fragment.ClassementsFragment;
import com.synoria.myfmg.ui.connect.fragment.HallOfFameFragment;

public class HOFPagerAdapter extends FragmentStatePagerAdapter {

    public HOFPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment instance is built each time the pager asks for a page.
        switch (position){
            case 0: return ClassementsFragment.newInstance();
            case 1: return HallOfFameFragment.newInstance();
            default: return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0: return "Classements";
            case 1: return "Hall of Fame";
            default: return "";
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
