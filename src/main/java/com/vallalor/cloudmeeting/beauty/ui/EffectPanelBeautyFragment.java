/*
 * Hosts the beauty intensity slider. It starts the bar at the value passed in the arguments and
 * relays the bar's a and b callbacks unchanged to one outside listener. While the bar is pressed,
 * it stops ancestors from intercepting touches. The listener may be left null, and then progress
 * changes go nowhere.
 */
package com.vallalor.cloudmeeting.beauty.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;

import com.bytedance.labcv.effect.view.ProgressBar;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

public class EffectPanelBeautyFragment extends BaseFragment implements ProgressBar.c {
    private ProgressBar.c progressListener;
    @BindView(2812)
    protected View rootView;
    @BindView(2900)
    protected ProgressBar progressBar;

    public void setProgressListener(ProgressBar.c listener) {
        progressListener = listener;
    }

    @Override
    public void a(ProgressBar bar, float progress, boolean fromUser) {
        if (progressListener != null) {
            progressListener.a(bar, progress, fromUser);
        }
    }

    @Override
    public void b(ProgressBar bar, float progress, boolean fromUser) {
        if (progressListener != null) {
            progressListener.b(bar, progress, fromUser);
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root ignores the root layout parameters in the layout file; the
        // host supplies them.
        return inflater.inflate(R.layout.fragment_panel_beauty, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs an arguments bundle; without a "progress" entry the bar starts at 0.3.
        float progress = getArguments().getFloat("progress", 0.3f);
        progressBar.setProgress(progress);
        progressBar.setOnProgressChangedListener(this);
        progressBar.setNegativeable(false);
        // A press stops ancestors from taking over the gesture, so a scrolling or paging ancestor
        // cannot turn a drag on the bar into its own scroll. Releasing hands touches back to the
        // ancestors.
        progressBar.setOnDispatchTouchListener(new ProgressBar.b_2() {
            @Override
            public void a(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setInterceptTouchDisabled(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        setInterceptTouchDisabled(false);
                        break;
                }
            }
        });
    }

    private void setInterceptTouchDisabled(boolean disallow) {
        // Asks rootView's parent, which passes the request up the view tree; before the view is
        // attached the parent is null and nothing happens.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public void setData(Object data) {

    }

}
