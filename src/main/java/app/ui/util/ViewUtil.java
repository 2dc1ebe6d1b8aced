/*
 * Static helpers for views, activities, animations and casting, with no shared state.
 * getActivityOrNull unwraps context wrappers to find an activity and, by default, falls back to
 * d.b().c(). The clamp, duration and cast helpers turn missing or negative input into a supplied
 * default instead of throwing, and gravityToString renders a Gravity bit mask as flag names.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import com.vallalor.razerdp.basepopup.d;

import java.util.List;

public class ViewUtil {

  /**
   * A transparent ColorDrawable counts as empty just like null; any other drawable type counts as
   * non-empty whatever it draws.
   */
  public static boolean isEmptyDrawable(Drawable drawable) {
    if ((drawable == null)
        || ((drawable instanceof ColorDrawable) && ((ColorDrawable) drawable).getColor() == Color.TRANSPARENT)) {
      return true;
    } else {
      return false;
    }
  }

  /** removeFromParent remove current view from parent ViewGroup */
  public static View removeFromParent(View view) {
    if (view == null) {
      return view;
    }
    ViewParent parent = view.getParent();
    // Only a ViewGroup parent removes the view; the same view is returned either way so calls can
    // be chained.
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(view);
    }
    return view;
  }

  public static boolean isEmptyList(List<?> list) {
    return list == null || list.size() <= 0;
  }

  /**
   * get Current Activity or null
   */
  public static Activity getActivityOrNull(Context context) {
    return getActivityOrNull(context, true);
  }

  /**
   * get the Activity behind the context; otherwise d.b().c() if returnLastIfNone is true, else null
   */
  public static Activity getActivityOrNull(Context context, boolean returnLastIfNone) {
    // Follows getBaseContext down the wrapper chain and checks at most 22 contexts, index 0
    // through 21, so a cyclic or very deep chain cannot loop forever.
    if (context instanceof Activity) {
      return (Activity) context;
    } else if (context instanceof ContextWrapper) {
      int index = 0;
      while (context instanceof ContextWrapper) {
        if (context instanceof Activity) {
          return (Activity) context;
        } else if (index > 20) {
          //避免死循环
          break;
        }
        context = ((ContextWrapper) context).getBaseContext();
        index++;
      }
    }
    // Contexts that are neither activities nor wrappers also end up here.
    return returnLastIfNone ? d.b().c() : null;
  }

  public static float clampFloat(float current, float min, float max) {
    // If min exceeds max, min wins; clampInt(15, 0, 10) gives 10 and clampInt(-3, 0, 10) gives 0.
    return Math.max(min, Math.min(current, max));
  }

  public static double clampDouble(double current, double min, double max) {
    return Math.max(min, Math.min(current, max));
  }

  public static int clampInt(int current, int min, int max) {
    return Math.max(min, Math.min(current, max));
  }

  public static long clampLong(long current, long min, long max) {
    return Math.max(min, Math.min(current, max));
  }

  /**
   * 获取Animation的真实时间
   *
   * @param defDuration Animation.getDuration() = -1时的值
   */
  public static long getAnimationDuration(Animation animation, long defDuration) {
    // Negative durations, such as -1, are replaced by defDuration.
    if (animation == null) {
      return defDuration;
    }
    long duration = animation.getDuration();
    return duration >= 0 ? duration : defDuration;
  }

  /**
   * 获取Animator的执行时间
   *
   * @param animator        动画执行者
   * @param defaultDuration 默认取值
   */
  public static long getAnimatorDuration(Animator animator, long defaultDuration) {
    if (animator == null) {
      return defaultDuration;
    }
    long duration;
    if (animator instanceof AnimatorSet) {
      AnimatorSet animatorSet = (AnimatorSet) animator;
      duration = animatorSet.getDuration();
      // A set without its own duration takes its longest child: children of 200 and 350 ms give
      // 350; if every child is negative too, defaultDuration is used.
      if (duration < 0) {
        List<Animator> childAnimations = animatorSet.getChildAnimations();
        for (Animator childAnimator : childAnimations) {
          duration = Math.max(duration, childAnimator.getDuration());
        }
      }
    } else {
      duration = animator.getDuration();
    }
    return duration >= 0 ? duration : defaultDuration;
  }

  /**
   * activity is alive
   */
  public static boolean isActivityAlive(Activity activity) {
    if (activity == null) {
      return false;
    }
    return !activity.isFinishing() && !activity.isDestroyed();
  }

  /**
   * 强制转换可能出现异常，之后return返回值 or  null
   */
  public static <I, O> O castOrDefault(I i, Class<O> oClass, O... returnNull) {
    // Returns i when it is an instance of oClass, otherwise the first extra argument, or null when
    // none is passed.
    if (i != null && oClass.isAssignableFrom(i.getClass())) {
      try {
        return oClass.cast(i);
      } catch (ClassCastException e) {
        // fall back to the default below
      }
    }
    if (returnNull != null && returnNull.length > 0) {
      return returnNull[0];
    }
    return null;
  }

  public static String gravityToString(int gravity) {
    StringBuilder result = new StringBuilder();
    // FILL and the FILL_VERTICAL and FILL_HORIZONTAL checks come before their component bits, so a
    // filled axis is not also printed as TOP | BOTTOM or LEFT | RIGHT.
    if ((gravity & Gravity.FILL) == Gravity.FILL) {
      result.append("FILL | ");
    } else {
      if ((gravity & Gravity.FILL_VERTICAL) == Gravity.FILL_VERTICAL) {
        result.append("FILL_VERTICAL | ");
      } else {
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
          result.append("TOP | ");
        }
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
          result.append("BOTTOM | ");
        }
      }
      if ((gravity & Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL) {
        result.append("FILL_HORIZONTAL | ");
      } else {
        if ((gravity & Gravity.START) == Gravity.START) {
          result.append("START | ");
        } else if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
          result.append("LEFT | ");
        }
        if ((gravity & Gravity.END) == Gravity.END) {
          result.append("END | ");
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
          result.append("RIGHT | ");
        }
      }
    }
    // Gravity.CENTER (0x11) matches only this branch, so gravityToString(Gravity.CENTER) returns
    // "CENTER"; a gravity of 0 matches nothing and becomes "NO GRAVITY".
    if ((gravity & Gravity.CENTER) == Gravity.CENTER) {
      result.append("CENTER | ");
    } else {
      if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
        result.append("CENTER_VERTICAL | ");
      }
      if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
        result.append("CENTER_HORIZONTAL | ");
      }
    }
    if (result.length() == 0) {
      result.append("NO GRAVITY").append(" | ");
    }
    // Pull the clip mode out that should be used vertically
    if ((gravity & Gravity.DISPLAY_CLIP_VERTICAL) == Gravity.DISPLAY_CLIP_VERTICAL) {
      result.append("DISPLAY_CLIP_VERTICAL").append(" | ");
    }
    // Pull the clip mode out that should be used horizontally
    if ((gravity & Gravity.DISPLAY_CLIP_HORIZONTAL) == Gravity.DISPLAY_CLIP_HORIZONTAL) {
      result.append("DISPLAY_CLIP_HORIZONTAL").append(" | ");
    }
    // Every appended name ends in " | " and the result is never empty here, so removing the last
    // three characters drops only the final separator.
    result.delete(result.length() - 3, result.length());
    return result.toString();
  }

  public static <T> T requireNonNull(T obj) {
    // throws NullPointerException when obj is null
    obj.getClass();
    return obj;
  }

  public static String getStringRes(int id, Object... args) {
    // Resource id 0 gives null, while any exception from the lookup, such as an unknown id, gives
    // "".
    if (id == 0) return null;
    try {
      return d.a().getResources().getString(id, args);
    } catch (Exception e) {
      return "";
    }
  }
}
