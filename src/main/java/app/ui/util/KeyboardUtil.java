/*
 * Shows, hides and queries the soft keyboard and reports keyboard changes for an activity.
 * registerKeyboardListener hooks a global-layout listener on the decor view. The listener treats
 * the gap between the visible window frame and the content bottom as the keyboard and calls the
 * KeyboardListener only when visibility or height changes. attachKeyboardAdjust builds on it to
 * slide a view above the keyboard.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.vallalor.razerdp.basepopup.d;

public class KeyboardUtil {

  public static void showSoftInput(View view) {
    if (view == null) {
      return;
    }
    // An unfocused view is given focus first; if focus lands on a descendant, the keyboard is
    // requested for that descendant, which is the view that will take the input.
    if (!view.hasFocus()) {
      ViewHelper.requestFocus(view);
      //try find child focusable view.
      View v = view.findFocus();
      if (v != null) {
        view = v;
      }
    }
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  /**
   * A null context returns quietly; otherwise the keyboard is toggled with no show flags and
   * HIDE_NOT_ALWAYS as the hide flag.
   */
  public static void toggleSoftInput(Context context) {
    if (context == null) {
      return;
    }
    InputMethodManager imm = (InputMethodManager) context.getSystemService(
        Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  public static void showSoftInputDelayed(View view, long delay) {
    if (view == null) {
      return;
    }
    // Posting defers the request by the given delay on the view's message queue, so it runs after
    // work already queued for the view.
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        showSoftInput(view);
      }
    }, delay);
  }

  public static void hideSoftInputForActivity(Activity activity) {
    if (activity == null) {
      return;
    }
    // Uses the decor root's window token, so the keyboard is hidden for the whole window whichever
    // child has focus.
    View v = activity.getWindow().getDecorView().getRootView();
    try {
      InputMethodManager imm = (InputMethodManager) v.getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void hideSoftInputForView(View v) {
    try {
      InputMethodManager imm = (InputMethodManager) v.getContext()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Asks whether the input method is active at all, using the service from the context d.a()
   * returns; any exception yields false.
   */
  public static boolean isSoftInputActive() {
    try {
      InputMethodManager inputManager = (InputMethodManager) d.a()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (inputManager != null) {
        return inputManager.isActive();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public static boolean isSoftInputActiveFor(View v) {
    try {
      InputMethodManager inputManager = (InputMethodManager) d.a()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      if (inputManager != null) {
        return inputManager.isActive(v);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 键盘切换，anchor跟随高度移动
   */
  public static ViewTreeObserver.OnGlobalLayoutListener attachKeyboardAdjust(final View anchor) {
    if (anchor == null) {
      return null;
    }
    Activity activityOrNull = ViewUtil.getActivityOrNull(anchor.getContext());
    if (activityOrNull == null) {
      return null;
    }
    return registerKeyboardListener(activityOrNull, new KeyboardListener() {

      // Reused buffer for the anchor's screen position, refilled on each visible callback.
      private int[] location = new int[]{0, 0};

      @Override
      public void onKeyboardChanged(Rect keyboardRect, boolean visible) {
        if (visible) {
          anchor.getLocationOnScreen(location);
          // The gap from the anchor's bottom to the keyboard top is added to the current
          // translation: keyboard top 1200, anchor top 1000 and height 300 give offset -100,
          // lifting the anchor 100 pixels so its bottom meets the keyboard.
          int offset = keyboardRect.top - (location[1] + anchor.getHeight());
          anchor.setTranslationY(anchor.getTranslationY() + offset);
        } else {
          // Once the keyboard hides, the anchor eases back to zero translation after 100 ms, over
          // 300 ms.
          anchor.animate()
              .translationY(0)
              .setStartDelay(100)
              .setDuration(300)
              .start();
        }
      }
    });
  }

  /**
   * 键盘监听
   */
  public static ViewTreeObserver.OnGlobalLayoutListener registerKeyboardListener(final Activity activity,
      final KeyboardListener listener) {
    // Returns the listener so the caller can later remove it from the decor view's observer; null
    // input registers nothing.
    if (activity == null || listener == null) {
      return null;
    }
    final View decorView = activity.getWindow().getDecorView();
    ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      Rect visibleFrame = new Rect();
      Rect keyboardRect = new Rect();
      Rect contentRect = new Rect();
      boolean wasVisible;
      int lastHeight;

      @Override
      public void onGlobalLayout() {
        View content = decorView.findViewById(android.R.id.content);
        if (content == null) {
          return;
        }
        // Bounds are measured only while contentRect is still empty, so later layouts reuse the
        // first non-empty result.
        if (contentRect.isEmpty()) {
          // bounds of the topmost view below the decor view
          ViewParent viewParent = content.getParent();
          // Climbs from the content's parent until the next parent is the decor view or is not a
          // View.
          while (viewParent.getParent() != decorView && viewParent.getParent() instanceof View) {
            viewParent = viewParent.getParent();
          }
          contentRect.set(((View) viewParent).getLeft(), ((View) viewParent).getTop(),
              ((View) viewParent).getRight(), ((View) viewParent).getBottom());
        }
        decorView.getWindowVisibleDisplayFrame(visibleFrame);
        keyboardRect.set(visibleFrame.left, visibleFrame.bottom, visibleFrame.right,
            contentRect.bottom);
        // Visible only when the gap is taller than a quarter of the content height: content 2000
        // high gives a threshold of 500, so an 800-high gap with an active input method counts
        // while a 120-high gap does not.
        boolean visible = keyboardRect.height() > contentRect.height() >> 2
            && isSoftInputActive();
        // Fields start at false and 0, so repeated layouts with unchanged state fire nothing.
        if (visible != wasVisible || keyboardRect.height() != lastHeight) {
          wasVisible = visible;
          lastHeight = keyboardRect.height();
          listener.onKeyboardChanged(keyboardRect, visible);
        }
      }
    };
    ViewHelper.addGlobalLayoutListener(decorView, keyboardLayoutListener);

    return keyboardLayoutListener;
  }

  /**
   * 监听键盘高度变化
   */
  public interface KeyboardListener {

    /**
     * 返回键盘在屏幕上的rect
     *
     * @param keyboardRect 键盘位置rect
     * @param visible      键盘是否可见
     */
    void onKeyboardChanged(Rect keyboardRect, boolean visible);
  }

}
