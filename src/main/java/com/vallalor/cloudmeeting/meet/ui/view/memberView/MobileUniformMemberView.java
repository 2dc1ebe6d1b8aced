/*
 * Adds no behavior to RecreateRtcMemberView. Each of its four constructors passes its arguments
 * straight to the matching superclass constructor, so the view can be created from code or
 * inflated from XML, with or without style attributes.
 */
package com.vallalor.cloudmeeting.meet.ui.view.memberView;

import android.content.Context;
import android.util.AttributeSet;

public class MobileUniformMemberView extends RecreateRtcMemberView {

    public MobileUniformMemberView(Context context) {
        super(context);

    }

    public MobileUniformMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MobileUniformMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MobileUniformMemberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

}
