/*
 * Shared base for data-binding activities. It installs a view factory that gives each EditText
 * inflated by tag name an emoji-rejecting filter, forces a logout when an online event reaches an
 * activity that implements EventMarker, and can register the activity on the EventBus. onCreate
 * sets all of this up and onDestroy undoes the EventBus part, both gated by useEventBus.
 * showLoading and dismissLoading share one dialog field, so at most one loading dialog is held at
 * a time.
 */
package com.vallalor.cloudmeeting.main.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.LayoutInflaterCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import app.session.LogoutHelper;

import com.vallalor.cloudmeeting.base.api.event.EventMarker;
import com.vallalor.cloudmeeting.base.api.event.EventOnline;
import com.vallalor.cloudmeeting.base.api.event.EventOnlineLiveData;
import com.jess.arms.integration.EventBusManager;

import pub.ydl.android.Log;
import pub.ydl.android.base.AbsDBActivity;
import pub.ydl.android.base.dialog.BaseProgressDialog;
import pub.ydl.android.util.ToastUtil;
import pub.ydl.android.util.input.EmojiExcludeFilter;

public abstract class BaseActivity<DB extends ViewDataBinding> extends AbsDBActivity<DB> {

    private final static String TAG="BaseActivity";

    private BaseProgressDialog progressDialog;

    /**
     * FLAG_ACTIVITY_SINGLE_TOP makes an instance of cls that is already at the top of the task
     * receive onNewIntent instead of a new instance being created.
     */
    protected void startActivitySingleTop(Class<? extends Activity> cls){
        Intent i=new Intent(this,cls);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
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

    /**
     * Subclasses return true to receive EventBus events. The value is read in both onCreate and
     * onDestroy, so it must not change between them, or register and unregister calls no longer
     * pair up.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void dismissLoading() {
        // The field is cleared only when the dialog is still showing; a hidden dialog stays
        // referenced until the next showLoading call replaces it.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every inflated EditText gets a filter that rejects emoji input
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Only the exact tag name EditText matches; fully qualified or subclass tags fall
                // through to the delegate and get no filter.
                if("EditText".equals(name)){
                    EditText editText=new EditText(context,attrs);
                    editText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
                    return editText;
                }
                return getDelegate().createView(parent, name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return null;
            }
        });
        // super.onCreate runs after the factory is set because a LayoutInflater accepts only one
        // factory, and the activity's own setup would otherwise install the delegate's factory
        // first.
        super.onCreate(savedInstanceState);
        if (this instanceof EventMarker) {
            EventOnlineLiveData.getInstance().observe(this, new Observer<EventOnline>() {
                @Override
                public void onChanged(EventOnline eventOnline) {
                    if (eventOnline == null) {
                        return;
                    }
                    // The value is cleared before logging out so the same event is not delivered
                    // again. setValue(null) calls back into onChanged with null, which the check
                    // above returns on.
                    EventOnlineLiveData.getInstance().setValue(null);
                    Log.e("退出登录 ========>会议中未退出    界面可见时 退出");
                    LogoutHelper.forceLogout(eventOnline);
                }
            });
        }
        if (useEventBus()) {
            registerEventBus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            unregisterEventBus();
        }
    }

    @Override
    public void showLoading(String message) {
        dismissLoading();
        progressDialog = BaseProgressDialog.newInstance(this);
        progressDialog.show();
    }

    @Override
    public void showToast(int msgResId) {
        showToast(getString(msgResId));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }

}
