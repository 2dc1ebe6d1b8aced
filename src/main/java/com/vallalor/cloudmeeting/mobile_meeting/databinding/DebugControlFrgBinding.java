/*
 * Binds the debug_control_frg layout: it inflates the layout or takes a tree that is already
 * inflated, finds eleven buttons and one seek bar by ID, and keeps them in final fields next to
 * the ScrollView root. Both inflate overloads end in bind, so every path uses the same lookup and
 * fails the same way. The first ID that is not found stops construction with a
 * NullPointerException naming that ID. Instances come only from bind, because the constructor is
 * private.
 */
package com.vallalor.cloudmeeting.mobile_meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class DebugControlFrgBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same view that was passed to bind, cast to ScrollView,
   * and is reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button applyBeauty;

  @NonNull
  public final Button applyBlur;

  @NonNull
  public final Button applyMattingBg;

  @NonNull
  public final Button applySticker;

  /**
   * The only child held here that is not a button. Its range and listener are left to whoever uses
   * the binding.
   */
  @NonNull
  public final SeekBar beautySeekBar;

  @NonNull
  public final Button cancelAllEffect;

  @NonNull
  public final Button cancelBeauty;

  @NonNull
  public final Button cancelBlur;

  @NonNull
  public final Button cancelMattingBg;

  @NonNull
  public final Button cancelSticker;

  @NonNull
  public final Button closeEntrance;

  @NonNull
  public final Button mockPreviewBeauty;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DebugControlFrgBinding(@NonNull ScrollView rootView, @NonNull Button applyBeauty,
      @NonNull Button applyBlur, @NonNull Button applyMattingBg, @NonNull Button applySticker,
      @NonNull SeekBar beautySeekBar, @NonNull Button cancelAllEffect,
      @NonNull Button cancelBeauty, @NonNull Button cancelBlur, @NonNull Button cancelMattingBg,
      @NonNull Button cancelSticker, @NonNull Button closeEntrance,
      @NonNull Button mockPreviewBeauty) {
    this.rootView = rootView;
    this.applyBeauty = applyBeauty;
    this.applyBlur = applyBlur;
    this.applyMattingBg = applyMattingBg;
    this.applySticker = applySticker;
    this.beautySeekBar = beautySeekBar;
    this.cancelAllEffect = cancelAllEffect;
    this.cancelBeauty = cancelBeauty;
    this.cancelBlur = cancelBlur;
    this.cancelMattingBg = cancelMattingBg;
    this.cancelSticker = cancelSticker;
    this.closeEntrance = closeEntrance;
    this.mockPreviewBeauty = mockPreviewBeauty;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugControlFrgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugControlFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent, if given,
    // only supplies layout params during inflation, and attaching is done explicitly below. This
    // keeps inflate returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.debug_control_frg, parent, false);
    // attachToParent true needs a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugControlFrgBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at the moment, so after a break it names the view that was
    // missing.
    int id;
    // Each lookup breaks out of this block on null, and reaching the return means all twelve views
    // were found. Lookups run in declaration order, so only the first missing ID is reported: if
    // apply_blur is absent, the lookup stops before apply_matting_bg is ever checked.
    missingId: {
      id = R.id.apply_beauty;
      Button applyBeauty = rootView.findViewById(id);
      if (applyBeauty == null) {
        break missingId;
      }

      id = R.id.apply_blur;
      Button applyBlur = rootView.findViewById(id);
      if (applyBlur == null) {
        break missingId;
      }

      id = R.id.apply_matting_bg;
      Button applyMattingBg = rootView.findViewById(id);
      if (applyMattingBg == null) {
        break missingId;
      }

      id = R.id.apply_sticker;
      Button applySticker = rootView.findViewById(id);
      if (applySticker == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar;
      SeekBar beautySeekBar = rootView.findViewById(id);
      if (beautySeekBar == null) {
        break missingId;
      }

      id = R.id.cancel_all_effect;
      Button cancelAllEffect = rootView.findViewById(id);
      if (cancelAllEffect == null) {
        break missingId;
      }

      id = R.id.cancel_beauty;
      Button cancelBeauty = rootView.findViewById(id);
      if (cancelBeauty == null) {
        break missingId;
      }

      id = R.id.cancel_blur;
      Button cancelBlur = rootView.findViewById(id);
      if (cancelBlur == null) {
        break missingId;
      }

      id = R.id.cancel_matting_bg;
      Button cancelMattingBg = rootView.findViewById(id);
      if (cancelMattingBg == null) {
        break missingId;
      }

      id = R.id.cancel_sticker;
      Button cancelSticker = rootView.findViewById(id);
      if (cancelSticker == null) {
        break missingId;
      }

      id = R.id.close_entrance;
      Button closeEntrance = rootView.findViewById(id);
      if (closeEntrance == null) {
        break missingId;
      }

      id = R.id.mock_preview_beauty;
      Button mockPreviewBeauty = rootView.findViewById(id);
      if (mockPreviewBeauty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, for example when bind
      // is handed a subview instead of the layout's root.
      return new DebugControlFrgBinding((ScrollView) rootView, applyBeauty, applyBlur,
          applyMattingBg, applySticker, beautySeekBar, cancelAllEffect, cancelBeauty, cancelBlur,
          cancelMattingBg, cancelSticker, closeEntrance, mockPreviewBeauty);
    }
    // getResourceName turns the numeric ID into its full name, a package-qualified form ending in
    // id/apply_blur for example, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
