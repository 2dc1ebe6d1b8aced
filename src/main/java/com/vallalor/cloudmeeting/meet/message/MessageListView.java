/*
 * A fading message overlay for the meeting screen: `onMessageReceived` shows it at full opacity
 * and restarts a countdown, the hide timer fades it out after about six quiet seconds, and the end
 * of that fade clears the list. `unreadCount`, `hideTimer` and the root layout's alpha are the
 * shared state that ties these steps together. Ordinary chat messages only reveal a footer that
 * opens the chat dialog, while other kinds become list rows. Tapping a row opens the participant
 * list or the vote list, and `destroy` stops the timer and animations when the lifecycle ends.
 */
package com.vallalor.cloudmeeting.meet.message;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.listener.OnItemClickListener;
import com.vallalor.cloudmeeting.meet.manager.ParticipantsMemberManager;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetChatDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.LogUtils;

import app.meeting.session.MeetingManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MessageListView extends FrameLayout implements LifecycleObserver, MessageListener {

    private MessageAdapter adapter;
    private LinearLayout rootLayout;
    private RecyclerView recyclerView;
    private View footView;
    /**
     * Countdown counter: reset to 1 per message and raised by 2 per timer tick; the overlay fades
     * once the value before a tick exceeds 3.
     */
    private AtomicInteger unreadCount = new AtomicInteger();
    /**
     * Once true, timer ticks and fade-end callbacks do nothing.
     */
    private volatile boolean destroyed = false;
    /**
     * Null when no countdown is running; `startHideTimer` uses that to avoid starting a second
     * interval.
     */
    private Disposable hideTimer;

    public MessageListView(Context context) {
        super(context);
        initView(context);
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MessageListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void cancelHideTimer() {
        if (hideTimer != null && !hideTimer.isDisposed()) {
            // Nulling it lets the next message start a fresh interval.
            hideTimer.dispose();
            hideTimer = null;
        }
    }

    @SuppressLint("CheckResult")
    private void initView(Context context) {
        inflate(context, R.layout.meet_message_list, this);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.rootLayout = findViewById(R.id.ll_root);
        this.footView = findViewById(R.id.footView);
        this.adapter = new MessageAdapter(null);
        recyclerView.setAdapter(adapter);
        // 设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Rows fill from the bottom, so the newest message sits just above the footer.
        layoutManager.setStackFromEnd(true);
        recyclerView.setItemAnimator(new MessageItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // Returning true consumes touch events delivered to the RecyclerView itself.
        recyclerView.setOnTouchListener((v, event) -> true);
        // The overlay starts invisible until the first message arrives.
        rootLayout.setAlpha(0);
        setItemClickListener();
        footView.setOnClickListener(v -> {
            // The dialog needs a support fragment manager, so it opens only when the top activity
            // is an `AppCompatActivity`.
            if (AppManager.getAppManager().getTopActivity() instanceof AppCompatActivity) {
                showChatDialog((AppCompatActivity) AppManager.getAppManager().getTopActivity());
            }
        });

    }


    private void animateVisibility(boolean visible) {
        if (rootLayout == null) {
            return;
        }
        // 直接操作上层布局的透明度
        ViewPropertyAnimator animator;
        if (visible) {
            animator = rootLayout.animate().alpha(1f).setDuration(500);
        } else {
            // A fade-out also triggers this end callback when it is cancelled.
            animator = rootLayout.animate().alpha(0f).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!destroyed) {
                        // If a new message restored full opacity during the fade, the list is
                        // kept; only a fade that actually hid the overlay clears the rows, hides
                        // the footer and stops the timer.
                        if (rootLayout.getAlpha() != 1f) {
                            clearMessages();
                            footView.setVisibility(GONE);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animator.start();
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception here, such as a vote meeting id that `Long.parseLong` cannot
                // parse, is caught and printed, so a bad tap never propagates.
                try {
                    Object object = adapter.getItem(position);
                    if (object instanceof MessageInfo) {
                        MessageInfo messageInfo = (MessageInfo) object;
                        switch (messageInfo.messageEnum) {
                            case REQUEST_SPEAK:
                                // Speak requests and record notices are removed once tapped; vote
                                // rows stay so they can be opened again.
                                ParticipantsMemberManager.getInstance().showParticipantsTab(getContext());
                                adapter.remove(messageInfo);
                                break;
                            case VOTE_MESSAGE:

                                ARouter.getInstance().build("/vote/VoteMainListActivity")
                                        .withLong("conferenceId", Long.parseLong(MeetingManager.getInstance().getMeetingSession().getVoteMeetingId()))
                                        .withBoolean("isOwner", MeetingManager.getInstance().isOwner())
                                        .withBoolean("isOutMeeting", false)
                                        .withInt("meetingStatus", 1)
                                        .withString("voteCode", messageInfo.voteCode)
                                        .navigation();
                                break;

                            case RECORD_MESSAGE:
                                adapter.remove(messageInfo);
                                break;

                            default:
                                break;
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });
    }

    @SuppressLint("CheckResult")
    private void startHideTimer() {
        if (hideTimer != null) {
            return;
        }
        // Ticks every 2 s on the main thread. After a message sets the counter to 1: tick 1 sees
        // 1, tick 2 sees 3, and tick 3 sees 5 > 3, so the fade starts about 6 s after the last
        // message.
        hideTimer = Observable.interval(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtils.debugInfo("setSchedule 倒计时隐藏" + unreadCount.get());
                    if ((destroyed)) {
                        return;
                    }
                    if (unreadCount.getAndAdd(2) > 3) {
                        // When the overlay is already hidden, no second fade is started.
                        if (rootLayout.getAlpha() == 0f) {
                            return;
                        }
                        animateVisibility(false);
                    }

                });
    }

    public void showChatDialog(AppCompatActivity activity) {

        MeetChatDialog meetChatDialog = new MeetChatDialog(null);
        meetChatDialog.setCancelable(true);
        meetChatDialog.show(activity.getSupportFragmentManager(), "MeetChatDialog");

    }


    @Override
    public void onMessageReceived(MessageInfo messageInfo) {
        if (adapter != null) {
            // While the footer is already showing, further chat messages are ignored entirely and
            // do not reset the countdown.
            if (messageInfo.messageEnum == MessageEnum.NEW_MESSAGE) {
                if (footView.getVisibility() == View.VISIBLE) {
                    return;
                }
            }
            // Each shown message restarts the countdown and makes a hidden or fading overlay
            // fully visible at once, without fading in; a running fade-out is cancelled.
            unreadCount.set(1);
            startHideTimer();
            // Alpha is set to 1 before cancelling, because cancelling fires the fade's end
            // callback, and that callback clears the list only when alpha is not 1.
            if (rootLayout.getAlpha() != 1f) {
                rootLayout.setAlpha(1f);
                rootLayout.animate().cancel();
            }

            // Chat messages are never added as rows; they only reveal the footer that opens the
            // chat dialog.
            if (messageInfo.messageEnum == MessageEnum.NEW_MESSAGE) {
                footView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(messageInfo);
                // Caps the list at five rows by dropping the oldest first.
                if (adapter.getItemCount() > 5) {
                    adapter.removeAt(0);
                }
            }
        }
    }


    /**
     * Called after a completed fade-out; cancelling the timer means the next message starts a new
     * countdown.
     */
    public void clearMessages() {
        if (adapter != null) {
            adapter.setNewData(null);
            cancelHideTimer();
        }
    }

    /**
     * Runs only while this view is registered as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Set first, so that the end callback fired by the following animation cancel does
        // nothing.
        destroyed = true;
        cancelHideTimer();
        if (rootLayout != null) {
            rootLayout.animate().cancel();
            rootLayout.animate().setListener(null);
        }
    }

}
