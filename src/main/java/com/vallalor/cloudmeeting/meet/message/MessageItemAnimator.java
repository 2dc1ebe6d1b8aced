package com.vallalor.cloudmeeting.meet.message;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Animator of the in-meeting message overlay: a new message fades in, the rest keep the default
 * move and change animations; a removed message goes at once.
 */
public class MessageItemAnimator extends DefaultItemAnimator {

    private static final long ADD_DURATION = 300L;

    public MessageItemAnimator() {
        setAddDuration(ADD_DURATION);
        setRemoveDuration(0L);
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0f);
        return super.animateAdd(holder);
    }
}
