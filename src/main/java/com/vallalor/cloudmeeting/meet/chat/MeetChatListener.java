/*
 * Callbacks for new chat messages and for a message's word-check outcome.
 */
package com.vallalor.cloudmeeting.meet.chat;

import com.vallalor.cloudmeeting.meet.event.MeetChatEventWrap;

public interface MeetChatListener {

    void newMessageUpdata();

    void onCheckMessageWordsResult(boolean error, MeetChatEventWrap msg);
}
