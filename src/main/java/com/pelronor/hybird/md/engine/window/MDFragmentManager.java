package com.pelronor.hybird.md.engine.window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelronor.hybird.md.engine.entity.WindowParam;
import com.pelronor.hybird.md.engine.webview.MDWebview;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity's stack of windows: each window is an {@link MDWindow} fragment in the container,
 * tagged with its name and put on the back stack under that name.
 */
public class MDFragmentManager {

    public interface IDispatchWebView<T> {
        void dispatch(T obj, MDWebview webview);
    }

    private final MDActivity activity;
    private final int containerId;

    public MDFragmentManager(MDActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    /** Opens the window of the param on top (a window of that name already open comes to the top). */
    public void dispathcTranscation(WindowParam param, int enterAnim, int exitAnim) {
        if (findWindowFragment(param.name) != null) {
            popToWindow(param.name);
            return;
        }
        FragmentTransaction t = fm().beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            t.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        MDWindow top = getTopWindowFragment();
        if (top != null) {
            t.hide(top);
        }
        t.add(containerId, MDWindow.newInstance(param), param.name);
        t.addToBackStack(param.name);
        t.commitAllowingStateLoss();
        fm().executePendingTransactions();
    }

    public void back() {
        if (fm().getBackStackEntryCount() > 1) {
            fm().popBackStackImmediate();
        } else {
            activity.finish();
        }
    }

    /** Closes the named window with the windows above it (the root stays). */
    public void closeWindow(String name) {
        if (name == null || "root".equals(name) || findWindowFragment(name) == null) {
            return;
        }
        fm().popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** Closes the windows above the named one. */
    public void popToWindow(String name) {
        if (findWindowFragment(name) != null) {
            fm().popBackStackImmediate(name, 0);
        }
    }

    public MDWindow findWindowFragment(String name) {
        Fragment f = fm().findFragmentByTag(name);
        return f instanceof MDWindow ? (MDWindow) f : null;
    }

    public List<MDWindow> getWindows() {
        List<MDWindow> list = new ArrayList<>();
        for (Fragment f : fm().getFragments()) {
            if (f instanceof MDWindow) {
                list.add((MDWindow) f);
            }
        }
        return list;
    }

    public MDWindow getTopWindowFragment() {
        int n = fm().getBackStackEntryCount();
        if (n == 0) {
            return null;
        }
        return findWindowFragment(fm().getBackStackEntryAt(n - 1).getName());
    }

    public String getTopWindowName() {
        MDWindow top = getTopWindowFragment();
        return top == null ? null : top.getName();
    }

    /** The event to every page of the named window. */
    public void dispatchEvent(String event, String windowName) {
        MDWindow w = findWindowFragment(windowName);
        if (w != null) {
            w.dispatchEvnets(event, null);
        }
    }

    public <T> void dispatchAllWebView(T obj, IDispatchWebView<T> dispatcher) {
        for (MDWindow w : getWindows()) {
            for (MDWebview webview : w.getAllWebviews()) {
                dispatcher.dispatch(obj, webview);
            }
        }
    }
}
