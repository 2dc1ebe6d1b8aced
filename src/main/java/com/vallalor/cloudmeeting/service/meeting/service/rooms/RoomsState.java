/*
 * Groups of integer constants for the meeting-room service, each declared as an IntDef annotation
 * so that annotated ints can be lint-checked. The groups cover layout modes 0 to 3, page-turn
 * direction, member add or remove, media and whiteboard start or stop, wired screen cast open or
 * close, and wired availability.
 */
package com.vallalor.cloudmeeting.service.meeting.service.rooms;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RoomsState {

    /**
     * SOURCE retention drops these annotations from compiled classes, so the check happens only at
     * build time; at runtime any int passes.
     */
    @IntDef({
            LayoutMode.LAYOUT_PIP,
            LayoutMode.LAYOUT_SPEECH,
            LayoutMode.LAYOUT_UNIFORM,
            LayoutMode.LAYOUT_MEETING_ROOM
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface LayoutMode {
        //画中画模式
        int LAYOUT_PIP = 0;
        //演讲模式
        int LAYOUT_SPEECH = 1;
        //平铺模式
        int LAYOUT_UNIFORM = 2;
        //会议室模式
        int LAYOUT_MEETING_ROOM = 3;
    }

    @IntDef({
            SwitchPageAction.TURN_PRE,
            SwitchPageAction.TURN_NEXT
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface SwitchPageAction {
        //上一页
        int TURN_PRE = 0;
        //下一页
        int TURN_NEXT = 1;
    }

    @IntDef({
            MemberAction.ADD,
            MemberAction.REMOVE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface MemberAction {
        int ADD = 0;
        int REMOVE = 1;
    }

    /**
     * MediaState, WhiteboardState and WiredScreenCastState all use 0 and 1, so at runtime a value
     * from one group cannot be told apart from another.
     */
    @IntDef({
            MediaState.START,
            MediaState.STOP
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface MediaState {
        int START = 0;
        int STOP =1;
    }

    @IntDef({
            WhiteboardState.START,
            WhiteboardState.STOP
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface WhiteboardState {
        int START = 0;
        int STOP =1;
    }
    @IntDef({
            WiredScreenCastState.OPEN,
            WiredScreenCastState.CLOSE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface WiredScreenCastState {
        int OPEN = 0;
        int CLOSE =1;
    }

    /**
     * Here the order runs the other way from the pairs above: UNAVAILABLE is 0 and AVAILABLE is 1,
     * whereas START and OPEN are 0.
     */
    @IntDef({
            WiredAvailableState.UNAVAILABLE,
            WiredAvailableState.AVAILABLE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface WiredAvailableState {
        int UNAVAILABLE = 0;
        int AVAILABLE =1;
    }
}
