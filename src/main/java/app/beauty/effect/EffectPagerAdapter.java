/*
 * Builds the two pages of the effects panel: position 0 is the background picker, and any other
 * position is the beauty panel, with matching tab titles. The constructor's starting progress and
 * both listeners are copied into each page fragment when it is created. setProgressListener and
 * setBgListener therefore have to run before a page is built, or that page keeps a null listener.
 */
package app.beauty.effect;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bytedance.labcv.effect.view.ProgressBar;
import com.vallalor.cloudmeeting.beauty.ui.EffectPanelBeautyFragment;
import com.vallalor.cloudmeeting.beauty.ui.EffectPanelBgFragment;
import com.vallalor.cloudmeeting.mobilesdk.R;

public class EffectPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private float progress;
    private ProgressBar.c progressListener;
    private EffectPanelBgFragment.BgItemListener bgListener;

    public EffectPagerAdapter(@NonNull Fragment fragment, float progress) {
        // The pages are managed by the given fragment's child fragment manager.
        super(fragment.getChildFragmentManager());
        this.context = fragment.getContext();
        this.progress = progress;
    }

    private Fragment createBeautyFragment() {
        Fragment fragment = new EffectPanelBeautyFragment();
        Bundle args = new Bundle();
        // The beauty page reads its starting progress from its arguments under the key progress.
        args.putFloat("progress", progress);
        fragment.setArguments(args);
        ((EffectPanelBeautyFragment)fragment).setProgressListener(progressListener);
        return fragment;
    }

    private Fragment createBgFragment() {
        Fragment fragment = new EffectPanelBgFragment();
        ((EffectPanelBgFragment)fragment).setItemListener(bgListener);
        return fragment;
    }

    public void setProgressListener(ProgressBar.c progressListener) {
        this.progressListener = progressListener;
    }

    public void setBgListener(EffectPanelBgFragment.BgItemListener bgListener) {
        this.bgListener = bgListener;
    }

    @Override
    public int getCount() {
        // Fixed at two; getItem and getPageTitle map every position other than 0 to the beauty
        // page.
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? createBgFragment() : createBeautyFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? context.getResources().getString(R.string.virtual_bg) : context.getResources().getString(R.string.text_beauty);
    }
}
