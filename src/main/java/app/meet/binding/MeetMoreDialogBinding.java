/*
 * Binds the meet_more_dialog layout: a ScrollView root holding text buttons, layouts, a plain
 * separator view and five separators wrapped in CrossLineBinding. inflate builds the tree and
 * calls bind. bind looks up each id in order. For the wrapped separators, bind passes the found
 * view to CrossLineBinding.bind and stores the result. The first absent id ends the lookups, and
 * bind throws with that id's resource name.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MeetMoreDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding rather than a view, built by CrossLineBinding.bind from the view found under
   * apply_speak_line.
   */
  @NonNull
  public final CrossLineBinding applySpeakLine;

  @NonNull
  public final TextView btnAnnotation;

  @NonNull
  public final CrossLineBinding btnAnnotationLine;

  @NonNull
  public final TextView btnApplySpeak;

  @NonNull
  public final TextView btnAudioDisabilities;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout btnChat;

  @NonNull
  public final TextView btnCloseShare;

  @NonNull
  public final TextView btnProblemFeedback;

  @NonNull
  public final TextView btnSet;

  @NonNull
  public final TextView btnVote;

  @NonNull
  public final CrossLineBinding feedbackLine;

  @NonNull
  public final CrossLineBinding lineCloseShare;

  /**
   * getRoot returns the ScrollView; llRoot is a separate LinearLayout found by the id ll_root
   * inside it.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout reVote;

  /**
   * Kept as a plain View with no cast, so any view type under setLine is accepted, unlike the
   * separators wrapped in CrossLineBinding.
   */
  @NonNull
  public final View setLine;

  @NonNull
  public final TextView tvMeetChat;

  @NonNull
  public final TextView tvMeetChatNum;

  @NonNull
  public final CrossLineBinding voteLine;

  @NonNull
  public final TextView voteNum;

  /**
   * Receives views and nested bindings that bind has already checked or built; it only stores
   * them.
   */
  private MeetMoreDialogBinding(@NonNull ScrollView rootView,
      @NonNull CrossLineBinding applySpeakLine, @NonNull TextView btnAnnotation,
      @NonNull CrossLineBinding btnAnnotationLine, @NonNull TextView btnApplySpeak,
      @NonNull TextView btnAudioDisabilities, @NonNull TextView btnCancel,
      @NonNull RelativeLayout btnChat, @NonNull TextView btnCloseShare,
      @NonNull TextView btnProblemFeedback, @NonNull TextView btnSet, @NonNull TextView btnVote,
      @NonNull CrossLineBinding feedbackLine, @NonNull CrossLineBinding lineCloseShare,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout reVote, @NonNull View setLine,
      @NonNull TextView tvMeetChat, @NonNull TextView tvMeetChatNum,
      @NonNull CrossLineBinding voteLine, @NonNull TextView voteNum) {
    this.rootView = rootView;
    this.applySpeakLine = applySpeakLine;
    this.btnAnnotation = btnAnnotation;
    this.btnAnnotationLine = btnAnnotationLine;
    this.btnApplySpeak = btnApplySpeak;
    this.btnAudioDisabilities = btnAudioDisabilities;
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.btnCloseShare = btnCloseShare;
    this.btnProblemFeedback = btnProblemFeedback;
    this.btnSet = btnSet;
    this.btnVote = btnVote;
    this.feedbackLine = feedbackLine;
    this.lineCloseShare = lineCloseShare;
    this.llRoot = llRoot;
    this.reVote = reVote;
    this.setLine = setLine;
    this.tvMeetChat = tvMeetChat;
    this.tvMeetChatNum = tvMeetChatNum;
    this.voteLine = voteLine;
    this.voteNum = voteNum;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; addView does it when requested, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static MeetMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Mixes two lookup styles: direct casts for single views, and a find-then-wrap step for the five
   * included separators.
   */
  @NonNull
  public static MeetMoreDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.apply_speak_line;
      // Initialized to null only so it is declared before the branch; the else leaves the block,
      // so the constructor is reached only after CrossLineBinding.bind has run on a found view.
      CrossLineBinding applySpeakLine = null;
      View applySpeakLine_;
      applySpeakLine_ = rootView.findViewById(id);
      if (applySpeakLine_ != null) {
        // Any exception thrown by CrossLineBinding.bind for the included layout propagates from
        // here unchanged, bypassing the missing-id message below.
        applySpeakLine = CrossLineBinding.bind(applySpeakLine_);
      } else {
        break missingId;
      }
      id = R.id.btn_annotation;
      TextView btnAnnotation = (TextView) rootView.findViewById(id);
      if (btnAnnotation == null) {
        break missingId;
      }
      id = R.id.btn_annotation_line;
      CrossLineBinding btnAnnotationLine = null;
      View btnAnnotationLine_;
      btnAnnotationLine_ = rootView.findViewById(id);
      if (btnAnnotationLine_ != null) {
        btnAnnotationLine = CrossLineBinding.bind(btnAnnotationLine_);
      } else {
        break missingId;
      }
      id = R.id.btn_apply_speak;
      TextView btnApplySpeak = (TextView) rootView.findViewById(id);
      if (btnApplySpeak == null) {
        break missingId;
      }
      id = R.id.btn_audio_disabilities;
      TextView btnAudioDisabilities = (TextView) rootView.findViewById(id);
      if (btnAudioDisabilities == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_chat;
      RelativeLayout btnChat = (RelativeLayout) rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }
      id = R.id.btn_close_share;
      TextView btnCloseShare = (TextView) rootView.findViewById(id);
      if (btnCloseShare == null) {
        break missingId;
      }
      id = R.id.btn_problem_feedback;
      TextView btnProblemFeedback = (TextView) rootView.findViewById(id);
      if (btnProblemFeedback == null) {
        break missingId;
      }
      id = R.id.btn_set;
      TextView btnSet = (TextView) rootView.findViewById(id);
      if (btnSet == null) {
        break missingId;
      }
      id = R.id.btn_vote;
      TextView btnVote = (TextView) rootView.findViewById(id);
      if (btnVote == null) {
        break missingId;
      }
      // The id feedbackLine is camelCase, unlike most ids here; it follows the same wrap-or-break
      // pattern as the other separators.
      id = R.id.feedbackLine;
      CrossLineBinding feedbackLine = null;
      View feedbackLine_;
      feedbackLine_ = rootView.findViewById(id);
      if (feedbackLine_ != null) {
        feedbackLine = CrossLineBinding.bind(feedbackLine_);
      } else {
        break missingId;
      }
      id = R.id.line_close_share;
      CrossLineBinding lineCloseShare = null;
      View lineCloseShare_;
      lineCloseShare_ = rootView.findViewById(id);
      if (lineCloseShare_ != null) {
        lineCloseShare = CrossLineBinding.bind(lineCloseShare_);
      } else {
        break missingId;
      }
      id = R.id.ll_root;
      LinearLayout llRoot = (LinearLayout) rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }
      id = R.id.re_vote;
      RelativeLayout reVote = (RelativeLayout) rootView.findViewById(id);
      if (reVote == null) {
        break missingId;
      }
      // Only a null result fails here, since no cast constrains the type of this view.
      id = R.id.setLine;
      View setLine = rootView.findViewById(id);
      if (setLine == null) {
        break missingId;
      }
      id = R.id.tv_meet_chat;
      TextView tvMeetChat = (TextView) rootView.findViewById(id);
      if (tvMeetChat == null) {
        break missingId;
      }
      id = R.id.tv_meet_chat_num;
      TextView tvMeetChatNum = (TextView) rootView.findViewById(id);
      if (tvMeetChatNum == null) {
        break missingId;
      }
      id = R.id.vote_line;
      CrossLineBinding voteLine = null;
      View voteLine_;
      voteLine_ = rootView.findViewById(id);
      if (voteLine_ != null) {
        voteLine = CrossLineBinding.bind(voteLine_);
      } else {
        break missingId;
      }
      id = R.id.vote_num;
      TextView voteNum = (TextView) rootView.findViewById(id);
      if (voteNum == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, so a root of another type throws
      // ClassCastException after every lookup has succeeded.
      return new MeetMoreDialogBinding((ScrollView) rootView, applySpeakLine, btnAnnotation,
          btnAnnotationLine, btnApplySpeak, btnAudioDisabilities, btnCancel, btnChat, btnCloseShare,
          btnProblemFeedback, btnSet, btnVote, feedbackLine, lineCloseShare, llRoot, reVote, setLine,
          tvMeetChat, tvMeetChatNum, voteLine, voteNum);
    }
    // Names the first missing id, whether it belongs to a plain view or an included separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
