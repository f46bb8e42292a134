/*
 * Supplies the main screen's pager with two fragments, each built new by its newInstance factory.
 * getCount fixes the count at two, and any position other than 0 gets the payments list.
 */
package com.android.registrodegastos.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.registrodegastos.ui.fragments.FSPaymentsFragment;
import com.android.registrodegastos.ui.fragments.FSSpendsFragment;

/**
 * Main screen pages: 0 lists the month's spendings, 1 its payments.
 */
public class FSHomePagerAdapter extends FragmentPagerAdapter {

    public FSHomePagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen reaches the resumed state; the other stays
        // merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? FSSpendsFragment.newInstance() : FSPaymentsFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
