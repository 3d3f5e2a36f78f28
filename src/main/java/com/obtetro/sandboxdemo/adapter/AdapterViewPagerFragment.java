/*
 * Feeds a fixed list of fragments to a ViewPager: the page position is the list index, and the
 * page count is the list size.
 */
package com.obtetro.sandboxdemo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页分类 ViewPager 的 Fragment 适配器
 */
public class AdapterViewPagerFragment extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentList;

    public AdapterViewPagerFragment(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        // The caller's list is kept by reference, so later changes to it show through getItem and
        // getCount.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
