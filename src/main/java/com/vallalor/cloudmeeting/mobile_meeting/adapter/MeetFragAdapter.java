package com.vallalor.cloudmeeting.mobile_meeting.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pager adapter of the meeting screen: one page per fragment of the given list, in list order
 * (page 0 PIP, page 1 gallery, as MeetingActivity.initViewPager fills it).
 */
public class MeetFragAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MeetFragAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
