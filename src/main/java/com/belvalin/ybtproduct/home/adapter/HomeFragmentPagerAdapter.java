/*
 * Supplies the home screen's five pager pages and the custom views for their tabs. The adapter
 * keeps its page fragments alive: instantiateItem records each page's fragment tag in tagList by
 * position, and destroyItem clears that record but does not call the superclass, so the fragment
 * stays in the FragmentManager. update(tab) uses the recorded tag to find the live fragment and
 * refreshes it when it is a MineFragment. The recorded tags follow the same name format
 * FragmentPagerAdapter gives its fragments, which is what makes the lookup succeed.
 */
package com.belvalin.ybtproduct.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.home.fragments.BlankFragment;
import com.belvalin.ybtproduct.home.fragments.InteractFragment;
import com.belvalin.ybtproduct.home.fragments.MainFragment;
import com.belvalin.ybtproduct.home.fragments.MineFragment;
import com.belvalin.ybtproduct.home.fragments.ZnkfFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:HomeFragmentPagerAdapter
 */
public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Kept so update can find live fragments by tag.
     */
    private FragmentManager mFragmentManager;
    /**
     * Tags of the pages currently instantiated, stored at their position. update(tab) reads this
     * list by index; a null entry marks a page that is not instantiated.
     */
    private List<String> tagList = new ArrayList<String>();

    public HomeFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        this.mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 4 map one-to-one onto the five pages. The pager only requests positions
        // below getCount, so the default branch is a fallback.
        switch (position) {
            case 0:
                return new MainFragment();
            case 1:
                return new InteractFragment();
            case 2:
                return new BlankFragment();
            case 3:
                return new ZnkfFragment();
            case 4:
                return new MineFragment();
            default:
                return new MainFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem and getTabView.
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tabs take no title from here; their text is set in the views built by getTabView.
        return null;
    }

    public View getTabView(int position) {
        // Inflated with no parent; the caller attaches the view to its tab.
        View v = LayoutInflater.from(context).inflate(R.layout.view_home_tab_layout, null);
        TextView tabTitle = (TextView) v.findViewById(R.id.tab_title);
        ImageView tabBadge = (ImageView) v.findViewById(R.id.tab_badge);
        ImageView tabIcon = (ImageView) v.findViewById(R.id.tab_icon);
        // Every tab starts with its badge hidden but still taking space.
        tabBadge.setVisibility(View.INVISIBLE);
        switch (position){
            case 0:
                tabTitle.setText(R.string.main_tab_title_main);
                tabIcon.setImageResource(R.drawable.selector_main_tab_main);
                // Only the first tab is marked selected when built, matching the pager's starting
                // page.
                v.setSelected(true);
                break;
            case 1:
                tabTitle.setText(R.string.main_tab_title_interact);
                tabIcon.setImageResource(R.drawable.selector_main_tab_interact);
                break;
            case 2:
                // Position 2 has a blank tab: title and icon are INVISIBLE, so the tab keeps its
                // width but shows nothing.
                tabTitle.setText("");
                tabTitle.setVisibility(View.INVISIBLE);
                tabIcon.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tabTitle.setText(R.string.main_tab_title_service);
                tabIcon.setImageResource(R.drawable.selector_main_tab_deal);
                break;
            case 4:
                tabTitle.setText(R.string.main_tab_title_mine);
                tabIcon.setImageResource(R.drawable.selector_main_tab_mine);
                break;
            default:
                break;
        }
        return v;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItemId is not overridden and returns the position, so the tag equals the one the
        // superclass gives this page's fragment.
        String tag = makeFragmentName(container.getId(), getItemId(position)); //根据position和viewid 取Fragment的tag
        // The list is padded with nulls so set does not throw for a position past its end. For
        // example, the first call for position 3 on an empty list adds four nulls (size 4), then
        // index 3 receives the tag.
        while (tagList.size() <= position) {
            tagList.add(null);
        }
        tagList.set(position, tag);
        //当调用getItem获取fragment时，判断FragmentManager是否已有该Fragment,有则通过instantiateItem重新获取FragmeManager中的Fragment
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        String tag = makeFragmentName(container.getId(), getItemId(position)); //根据position和viewid 取Fragment的tag
        // The bounds check guards against a position never recorded, and the tag comparison clears
        // only a record that belongs to this page.
        if (position < tagList.size() && tag.equals(tagList.get(position))) {
            tagList.set(position, null);
        }
        //不调用父类方法，Fragment保留在FragmentManager中，防止销毁
    }

    /**
     * Refreshes the live fragment of a tab, if there is one. It does nothing when tab is beyond
     * the recorded range, when its tag is null, or when the manager holds no fragment under that
     * tag.
     */
    public void update(int tab) {
        Fragment fragment = null;
        if (mFragmentManager != null && tagList != null
                && tagList.size() > tab) {
            String tag = tagList.get(tab); //tab 为tab的index
            if (tag != null) {
                fragment = mFragmentManager.findFragmentByTag(tag);
            }
        }
        if (fragment == null) {
            return; //如果取不到该Fragment，则停止继续往下执行
        }
        // Only MineFragment is refreshed; any other page type found here is left as is.
        if (fragment instanceof MineFragment) {
            ((MineFragment) fragment).setData();
        }
    }

    /**
     * Builds the tag from the container view id and the item id, for example "android:switcher:" +
     * viewId + ":" + 4 for the last page.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
