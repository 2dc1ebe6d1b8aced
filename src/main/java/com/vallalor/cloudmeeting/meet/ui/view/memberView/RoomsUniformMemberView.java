/*
 * Rooms-style member tile that adds nothing to RoomsRecreateMemberView.
 */
package com.vallalor.cloudmeeting.meet.ui.view.memberView;

import android.content.Context;
import android.util.AttributeSet;

public class RoomsUniformMemberView extends RoomsRecreateMemberView {
    public RoomsUniformMemberView(Context context) {
        super(context);
    }

    public RoomsUniformMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each constructor calls the matching super constructor directly instead of chaining within
     * this class.
     */
    public RoomsUniformMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
