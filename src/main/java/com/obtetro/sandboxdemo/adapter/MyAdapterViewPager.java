/*
 * PagerAdapter over a fixed list of prebuilt views. Each page is the view at its position: it is
 * added to the container when instantiated, removed when destroyed, and returned itself as the
 * page key.
 */
package com.obtetro.sandboxdemo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyAdapterViewPager extends PagerAdapter {
    List<View> arrayList;

    public MyAdapterViewPager(List<View> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(arrayList.get(position));
        return arrayList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The index is checked against the current size, so a list that shrank does not throw on
        // removal.
        if (position < arrayList.size()) {
            container.removeView(arrayList.get(position));
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the view itself.
        return view == o;
    }
}
