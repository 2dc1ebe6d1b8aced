/*
 * Shared base for data-binding fragments. It mirrors the activity base: optional EventBus
 * registration from onCreate to onDestroy, one tracked loading dialog and toasts through
 * ToastUtil. It also keeps a resumed flag, set in onResume and cleared in onPause, so subclasses
 * can check that the fragment is both resumed and started before updating UI.
 */
package com.vallalor.cloudmeeting.main.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;

import com.jess.arms.integration.EventBusManager;

import pub.ydl.android.base.AbsDBFragment;
import pub.ydl.android.base.dialog.BaseProgressDialog;
import pub.ydl.android.util.ToastUtil;

public abstract class BaseFragment2<DB extends ViewDataBinding> extends AbsDBFragment<DB> {

    private BaseProgressDialog progressDialog;
    /**
     * True only between onResume and onPause.
     */
    private boolean resumed=false;

    protected void startActivitySingleTop(Class<? extends Activity> cls){
        Intent i=new Intent(requireContext(),cls);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Both conditions must hold. The flag covers the resume/pause window, and the lifecycle check
     * requires at least STARTED, so after onPause or before onResume this returns false.
     */
    protected boolean isResumedAndStarted(){
        return resumed &&getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }


    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time, or
     * registration and unregistration no longer match.
     */
    protected boolean useEventBus() {
        return false;
    }

    private void registerEventBus() {
        if (!EventBusManager.getInstance().isRegister(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBusManager.getInstance().isRegister(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    @Override
    public void dismissLoading() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            registerEventBus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            unregisterEventBus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed=true;
    }

    @Override
    public void showLoading(String message) {
        dismissLoading();
        // requireActivity and requireContext throw if the fragment is not attached, so these calls
        // are valid only while it is added.
        progressDialog = BaseProgressDialog.newInstance(requireActivity());
        progressDialog.show();
    }

    @Override
    public void showToast(int msgResId) {
        showToast(getString(msgResId));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortToast(requireContext(), msg);
    }
}
