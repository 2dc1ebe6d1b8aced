// Stand-in for the MVPArms (me.jessyan:arms 2.5, customised fork) class of this name, which no
// registry serves here: only the members the project calls, doing the plain work they name.
package com.jess.arms.base;

import androidx.fragment.app.Fragment;

import com.jess.arms.mvp.IPresenter;

/** A BaseFragment that tells when it is first shown and whether it is shown now. */
public abstract class BaseUiStateFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean mFirstShown = true;
    private boolean mUiVisible;

    protected void onFirstUiVisible() {
    }

    public void onUIResume() {
    }

    public void onUIPause() {
    }

    /** Whether this fragment's shown/hidden changes are passed on to the child fragment f. */
    protected boolean shouldNotifyLifeCycle(Fragment f) {
        return true;
    }

    private void notifyChildren(boolean visible) {
        if (!isAdded()) {
            return;
        }
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof BaseUiStateFragment && shouldNotifyLifeCycle(f)) {
                if (visible) {
                    ((BaseUiStateFragment<?>) f).show();
                } else {
                    ((BaseUiStateFragment<?>) f).hide();
                }
            }
        }
    }

    public boolean isUiVisible() {
        return mUiVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hide();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hide();
        } else if (isResumed()) {
            show();
        }
    }

    private void show() {
        if (mUiVisible) {
            return;
        }
        mUiVisible = true;
        if (mFirstShown) {
            mFirstShown = false;
            onFirstUiVisible();
        }
        onUIResume();
        notifyChildren(true);
    }

    private void hide() {
        if (mUiVisible) {
            mUiVisible = false;
            onUIPause();
            notifyChildren(false);
        }
    }
}
