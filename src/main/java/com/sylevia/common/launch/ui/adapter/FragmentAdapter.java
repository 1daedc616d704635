package com.sylevia.common.launch.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * ViewPager2 pages backed by a fixed list of fragments, one page per fragment in list order.
 */
public class FragmentAdapter extends FragmentStateAdapter {
    private final ArrayList<Fragment> fragments;

    public FragmentAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * The fragment of the page at position, as handed in to the constructor.
     */
    public Fragment getCurrentFragment(int position) {
        return fragments.get(position);
    }
}
