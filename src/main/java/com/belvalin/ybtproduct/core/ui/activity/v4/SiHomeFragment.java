package com.belvalin.ybtproduct.core.ui.activity.v4;

import androidx.fragment.app.Fragment;

/**
 * Base of the home tabs. A tab sets isInit once its views exist; its data is loaded lazily, the
 * first time the tab is both initialised and visible to the user (isLoad then stays set).
 */
public abstract class SiHomeFragment extends Fragment {

    /** The views are built. */
    protected boolean isInit = false;
    /** The data has been loaded once. */
    protected boolean isLoad = false;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    /** Loads the tab's data. */
    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Loads the data when the views are built, the tab is visible and nothing was loaded yet.
     */
    protected void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint() && !isLoad) {
            lazyLoad();
            isLoad = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }
}
