/*
 * Wraps FragmentManager transactions for adding, replacing, switching, showing, hiding and
 * removing fragments, and also finds an enclosing fragment or activity by type. Each mutating
 * helper commits with commitNowAllowingStateLoss, so the change has taken effect when the call
 * returns. Only afterwards does it set the user-visible hint, and it catches and prints any
 * exception instead of throwing. By default a fragment's tag is its simple class name, so the add,
 * switch and remove helpers only find each other's fragments when the same tag is used on both
 * sides.
 */
package app.ui.fragment;

import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class FragmentSwitcher {

    /*
     *  动画#设置进入退出动画
     */
    private static int enterAnimRes = R.anim.bottom_enter_anim;
    /**
     * Only addFragmentAnimated and switchFragment read these two fields, and only when animated is
     * true. Methods with enterAnimRes and exitAnimRes parameters shadow them.
     */
    private static int exitAnimRes = R.anim.bottom_exit_anim;
    /*
     * 从父向上寻找
     */
    @Nullable
    public static <T> T findParentOfType(Fragment self, Class<T> clazz) {
        // Returns null when either argument is null, with no lookup.
        if (clazz == null || self == null) {
            return null;
        }
        Object result = null;
        // The walk starts at the parent, so self is never returned even if it is an instance of
        // clazz.
        Fragment it = self.getParentFragment();
        while (it != null) {
            if (clazz.isInstance(it)) {
                result = it;
                break;
            }
            it = it.getParentFragment();
        }
        // The activity is tried only when no ancestor fragment matched, so the nearest matching
        // fragment wins over a matching activity.
        if (result == null) {
            FragmentActivity activity = self.getActivity();
            if (activity != null && clazz.isInstance(activity)) {
                result = activity;
            }
        }
        // The unchecked cast cannot fail at runtime, because result is either null or passed
        // clazz.isInstance.
        return ((T) result);
    }

    /**
     * 将fragment从指定context的指定Fragment管理者中移除
     */
    public static void removeById(FragmentManager fragmentManager, @IdRes int containerId, int enterAnimRes, int exitAnimRes) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(enterAnimRes, exitAnimRes);
            Fragment fragment = fragmentManager.findFragmentById(containerId);
            // A fragment that is hidden, or has no view, is left in place, and nothing is
            // committed.
            if (fragment != null && fragment.isVisible()) {
                transaction.remove(fragment);
                transaction.commitNowAllowingStateLoss();
                // Runs after the synchronous commit, so the hint is cleared on a fragment that has
                // already been removed.
                fragment.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *  移除Fragment：使用启动动画
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        // Finds the fragment by its simple class name. This matches a fragment added by
        // addFragmentToContainer, or by any helper given an empty tag.
        removeByTagAnimated(fragmentManager, fragment.getClass().getSimpleName(), true);
    }

    /*
     *  单Fragment加载：使用启动动画
     */
    public static void addFragmentToContainer(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        addFragmentAnimated(fragmentManager, fragment, containerId, fragment.getClass().getSimpleName(), true);
    }

    /*
     *  添加fragment到指定的fragmentManager中
     */
    public static void addFragmentWithAnimations(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId, String tag, int enterAnimRes, int exitAnimRes) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(enterAnimRes, exitAnimRes);
            // Another fragment under the same tag is removed in the same transaction, so the tag
            // then points only at the new fragment.
            Fragment existing = fragmentManager.findFragmentByTag(tag);
            if (existing != null && existing != fragment) {
                transaction.remove(existing);
            }
            // A fragment already added somewhere is removed first, so the add below places it in
            // containerId under the given tag instead of failing as a duplicate add.
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
            transaction.add(containerId, fragment, tag);
            transaction.commitNowAllowingStateLoss();
            fragment.setUserVisibleHint(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *  加载fragment：动画
     */
    public static void addFragmentAnimated(FragmentManager fragmentManager, Fragment fragment, @IdRes int containerId, String containerTag, boolean animated) {
        // A null or empty tag falls back to the simple class name. For example, a null tag for a
        // fragment class named Foo becomes the tag "Foo".
        containerTag = TextUtils.isEmpty(containerTag) ? fragment.getClass().getSimpleName() : containerTag;
        int enter = 0;
        int exit = 0;
        // With animated false, both values stay 0, which means no custom animation for the
        // transaction.
        if (animated) {
            enter = enterAnimRes;
            exit = exitAnimRes;
        }
        addFragmentWithAnimations(fragmentManager, fragment, containerId, containerTag, enter, exit);
    }

    /*
     *  切換Fragment
     */
    public static void switchFragment(FragmentManager fragmentManager, Fragment targetFragment, @IdRes int containerId, boolean animated, Fragment... fragments) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (animated) {
                transaction.setCustomAnimations(enterAnimRes, exitAnimRes);
            }
            String tag = targetFragment.getClass().getSimpleName();
            // If a fragment already uses the target's tag, replace removes every fragment in
            // containerId and then adds the target. Otherwise the target is added alongside
            // whatever the container already holds.
            if (fragmentManager.findFragmentByTag(tag) != null) {
                transaction.replace(containerId, targetFragment, tag);
            } else {
                if (targetFragment.isAdded()) {
                    transaction.remove(targetFragment);
                }
                transaction.add(containerId, targetFragment, tag);
            }
            // The other fragments are hidden, not removed, so their state and views survive for a
            // later show. A null varargs array is skipped, but a null element is not checked.
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitNowAllowingStateLoss();
            // Hints are set only after the synchronous commit: true for the target and false for
            // each fragment passed in.
            targetFragment.setUserVisibleHint(true);
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    fragment.setUserVisibleHint(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *  替换Fragment
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment targetFragment, String tagName, @IdRes int containerId) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // No animation and no change to the user-visible hint, unlike the add and switch
            // helpers.
            transaction.replace(containerId, targetFragment, tagName);
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *  添加Fragment-已标签
     */
    public static void addFragmentByTag(FragmentManager fragmentManager, Fragment targetFragment, String tagName, @IdRes int containerId, boolean animated) {
        // Same as addFragmentAnimated with the argument order changed. An empty tagName falls back
        // to the class's simple name.
        addFragmentAnimated(fragmentManager, targetFragment, containerId, tagName, animated);
    }

    /*
     *  移除Fragment-可选动画
     */
    public static void removeFragmentAnimated(FragmentManager fragmentManager, Fragment targetFragment, boolean animated) {
        removeByTagAnimated(fragmentManager, targetFragment.getClass().getSimpleName(), animated);
    }

    /**
     * 将指定Fragment隐藏
     */
    public static void hideByTagWithAnimations(FragmentManager fragmentManager, String tag, int enterAnimRes, int exitAnimRes) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(enterAnimRes, exitAnimRes);
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // When no fragment has the tag, nothing is committed and no exception is raised.
            if (fragment != null) {
                transaction.hide(fragment);
                transaction.commitNowAllowingStateLoss();
                fragment.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将指定Fragment隐藏
     */
    public static void hideByTagAnimated(FragmentManager fragmentManager, String tag, boolean animated) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (animated) {
                // Only an exit animation is set. The enter slot is 0 because nothing enters when a
                // fragment is hidden.
                transaction.setCustomAnimations(0, R.anim.bottom_exit_anim);
            }
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(fragment);
                transaction.commitNowAllowingStateLoss();
                fragment.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 判断是否在显示
     */
    public static boolean isShowingById(FragmentManager fragmentManager, @IdRes int containerId) {
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        // isVisible is false for a fragment that is hidden, detached, or has no view, so a
        // fragment that exists but is hidden counts as not showing.
        return fragment != null && fragment.isVisible();
    }

    /*
     * 判断是否在显示
     */
    public static boolean isShowingByTag(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }

    /**
     * 将指定Fragment移除
     */
    public static void removeByTag(FragmentManager fragmentManager, String tag) {
        // Always animated, with the fixed bottom enter and exit resources.
        removeByTagAnimated(fragmentManager, tag, true);
    }

    /**
     * 将指定Fragment移除
     */
    public static void removeByTagWithAnimations(FragmentManager fragmentManager, String tag, int enterAnimRes, int exitAnimRes) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(enterAnimRes, exitAnimRes);
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitNowAllowingStateLoss();
                fragment.setUserVisibleHint(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将指定Fragment移除
     */
    public static void removeByTagAnimated(FragmentManager fragmentManager, String tag, boolean animated) {
        if (animated) {
            removeByTagWithAnimations(fragmentManager, tag, R.anim.bottom_enter_anim, R.anim.bottom_exit_anim);
        } else {
            // 0 for both resources means the removal runs with no custom animation.
            removeByTagWithAnimations(fragmentManager, tag, 0, 0);
        }
    }

    /**
     * 将指定Fragment显示
     */
    public static void showByTagWithAnimations(FragmentManager fragmentManager, String tag, int enterAnimRes, int exitAnimRes) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(enterAnimRes, exitAnimRes);
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.show(fragment);
                transaction.commitNowAllowingStateLoss();
                fragment.setUserVisibleHint(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将指定Fragment显示
     */
    public static void showByTagAnimated(FragmentManager fragmentManager, String tag, boolean animated) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (animated) {
                // Only an enter animation is set, because nothing leaves the screen when a
                // fragment is shown.
                transaction.setCustomAnimations(R.anim.bottom_enter_anim, 0);
            }
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.show(fragment);
                transaction.commitNowAllowingStateLoss();
                fragment.setUserVisibleHint(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
