/*
 * Supplies pager pages for a tab count given at construction, creating a new Bookmarks fragment
 * for positions 0, 1 and 2.
 */
package com.melvirio.fifa.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melvirio.fifa.fragments.Bookmarks;

public class TabProfile extends FragmentStatePagerAdapter {

    int numoftabs;
    public TabProfile(FragmentManager fm, int numoftabs) {
        // FragmentStatePagerAdapter may destroy off-screen fragments and call getItem again, which
        // here builds a fresh instance each time.
        super(fm);
        this.numoftabs = numoftabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position){
            case 0:
                return new Bookmarks();

            case 1:
                return new Bookmarks();

            case 2:
                return new Bookmarks();

            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        return numoftabs;
    }
}
