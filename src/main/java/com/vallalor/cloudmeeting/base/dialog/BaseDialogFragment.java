/*
 * Base for dialog fragments: the subclass supplies a layout id, and this class inflates it, binds
 * views with ButterKnife, applies the CommonDialog style unless the subclass picks its own, and
 * lets an outside touch cancel the dialog. onViewCreated runs optional setup in a fixed order:
 * immersion bar, host lifecycle observer, network listener, then initData, initView and
 * setListener. Each shown dialog is registered in DialogManager under its toString() key and
 * removed when its view is destroyed, where the keyboard is hidden and both observers are undone.
 * Screen size is refreshed on start and on each configuration change.
 */
package com.vallalor.cloudmeeting.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vallalor.cloudmeeting.base.ping.PingManager;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseDialogFragment extends DialogFragment implements LifecycleObserver, PingManager.NetQualityListener {

    protected Activity mActivity;
    protected Window mWindow;
    protected View mRootView;
    /**
     * Real screen size of the dialog's window from AppUtils.getRealScreenSize; unset until onStart
     * or a configuration change fills it.
     */
    public Integer[] mWidthAndHeight;
    private final String TAG = "BaseDialogFragment";
    private Unbinder unbinder;

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard(Activity activity) {
        //拿到InputMethodManager
        View view =activity.getCurrentFocus();
        // Nothing is hidden when no view in the activity has focus, because the window token comes
        // from that focused view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view!=null && imm != null) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Registered only when isNeedLifecycleObserver returns true; dismisses the dialog once the
     * host activity reaches ON_STOP, and logs instead of throwing if dismiss fails.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onHostActivityPause(){
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.info(TAG,"onHostActivityPause" + e.getMessage());
        }
    }

    private void registerLifecycle() {
        // Only an AppCompatActivity host exposes the lifecycle used here; other hosts get no
        // observer.
        if (mActivity != null && mActivity instanceof AppCompatActivity) {
            AppLogger.info(TAG, "registerLifecycle");
            ((AppCompatActivity) mActivity).getLifecycle().addObserver(this);
        }
    }

    private void unRegisterLifecycle() {
        if (mActivity != null && mActivity instanceof AppCompatActivity) {
            AppLogger.info(TAG, "unRegisterLifecycle");
            ((AppCompatActivity) mActivity).getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void show(FragmentManager manager,String tag) {
        super.show(manager,tag);
        // The key is this fragment's toString(), which must match the key used in onDestroyView
        // for the entry to be removed.
        DialogManager.getInstance().show(toString(),this);
    }

    @Override
    public void onDestroyView() {
        DialogManager.getInstance().dismiss(toString());
        super.onDestroyView();
        // Hides the keyboard of the host activity stored in onAttach.
        hideSoftKeyBoard(mActivity);
        if (isNeedLifecycleObserver()) {
            unRegisterLifecycle();
        }

        if(isObserveNetChanged()){
            PingManager.removeNetQualityListener(this);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mWidthAndHeight = AppUtils.getRealScreenSize(mWindow);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the context to Activity, so the host must be an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning true from setDialogTheme must call setStyle itself, because the
        // default style is then skipped.
        if (!setDialogTheme()) {
            setStyle(STYLE_NORMAL, R.style.CommonDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    /**
     * @return true:  自己主动调用{@link #setStyle (int style,int theme)}
     * false: 使用默认样式 CommonDialog
     */
    protected boolean setDialogTheme() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onViewCreated.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        //点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        mWidthAndHeight = AppUtils.getRealScreenSize(mWindow);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before the init hooks so subclasses can use their bound views inside
        // them.
        unbinder = ButterKnife.bind(this,view);
        //初始化沉浸式
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        if (isNeedLifecycleObserver()) {
            registerLifecycle();
        }

        if(isObserveNetChanged()){
            PingManager.addNetQualityListener(this);
        }
        initData();
        initView();
        setListener();
    }

    /**
     * 是否可以实现沉浸式，默认true，如果不需要，返回false
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * 初始化view
     */
    protected void initView() {
    }

    /**
     * 初始化数据
     */
    protected void initData() { }

    protected void setListener() { }

    /**
     * 返回一个用于显示界面的布局id
     */
    protected abstract int setLayoutId();

    public boolean isNeedLifecycleObserver() {
        return false;
    }

    public boolean isObserveNetChanged() {
        return false;
    }

    public void onDialogNetChanged(boolean netAvailable) { }

    @Override
    public void onNetQualityChanged(PingManager.NetQuality netQuality) {
        // Any quality other than Unavailable counts as available, so subclasses see only a yes or
        // no signal.
        boolean netAvailable = netQuality != PingManager.NetQuality.Unavailable;
        onDialogNetChanged(netAvailable);
    }
}
