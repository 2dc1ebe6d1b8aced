/*
 * Pages through a given list of GridViews. Each GridView is added to the pager container when its
 * page is created and removed when the page is destroyed. The view itself serves as the page
 * object, so isViewFromObject compares identity, and a null list gives zero pages.
 */
package com.belvalin.ybtproduct.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @ClassName:HomeMenuViewPagerAdapter
 */
public class HomeMenuViewPagerAdapter extends PagerAdapter {
    private List<GridView> mViewList;

    public HomeMenuViewPagerAdapter(List<GridView> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        return this.mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same GridView instance that instantiateItem added for this position, so the
        // list must not be reordered while pages are live.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }
}
