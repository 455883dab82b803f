package com.melvirio.fifa.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melvirio.fifa.fragments.Bookmarks;

public class TabProfile extends FragmentStatePagerAdapter {

    int numoftabs;
    public TabProfile(FragmentManager fm, int numoftabs) {
        super(fm);
        this.numoftabs = numoftabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position){
            case 0:
                Bookmarks fragment1 = new Bookmarks();
                return fragment1;

            case 1:
                Bookmarks fragment2 = new Bookmarks();
                return fragment2;

            case 2:
                Bookmarks fragment3 = new Bookmarks();
                return fragment3;

            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        return numoftabs;
    }
}
