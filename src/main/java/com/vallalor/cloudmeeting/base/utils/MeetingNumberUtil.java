/*
 * Formats meeting numbers for display and sharing, and regroups a number typed into an EditText
 * with spaces after every change, correcting the cursor.
 */
package com.vallalor.cloudmeeting.base.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;

import pub.ydl.android.java.TextUtil;

public class MeetingNumberUtil {
    public static String formatMeetingNum(String meetingNumber){
        if(meetingNumber ==null)
        {
            return "";
        }

        // Only length 13 gets fixed groups of 4, 4 and 5, e.g. "1234567890123" becomes "1234 5678
        // 90123"; lengths 11, 12 and 14 or more fall to the next branch.
        if (meetingNumber.length() == 13){
            return meetingNumber.substring(0, 4) + " " +
                    meetingNumber.substring(4, 8) + " " +
                    meetingNumber.substring(8);
        }
        if(meetingNumber.length()>=11){
            return  TextUtil.formatConferenceNum(meetingNumber, 4);
        }
        // Reached only at length 10: the first nine characters go through the group-of-3 call and
        // the tenth is appended with no separator.
        if(meetingNumber.length()>=10){
            return  TextUtil.formatConferenceNum(meetingNumber.substring(0,meetingNumber.length()-1), 3) + meetingNumber.substring(meetingNumber.length()-1);
        }
        return TextUtil.formatConferenceNum(meetingNumber, 3);
    }

    public static String buildShareText(String meetingNumber,String pwd){

        String shareMsgFormat = "#" + AppUtils.getAppLabel() +"："+formatMeetingNum(meetingNumber);

        if (!TextUtil.isEmpty(pwd)) {
                shareMsgFormat +=   ("\n" + AppManager.getAppManager().getApplication().getString(R.string.base_share_meeting_pwd, pwd));
        }
        return shareMsgFormat;

    }


    public static void addNumberFormatWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps spaces only at source positions 3 and 8 and makes output positions 4 and 9
                // hold spaces, so "123456789" becomes "123 4567 89".
                if (s != null && s.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {
                        if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                            //第4位/第9位以外的空格剔除
                            continue;
                        }
                        sb.append(s.charAt(i));
                        if (sb.length() == 4 || sb.length() == 9) {
                            //添加完第4位/第9位，同时当前位不为‘ ’，此时在其前面添加‘ ’
                            if (sb.charAt(sb.length()-1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                    // setText fires this watcher again; the comparison ends that loop once the
                    // text is already formatted.
                    if (!sb.toString().equals(s.toString())) {
                        // Typing "4" after "123" gives start 3, count 1, s "1234" and sb "123 4",
                        // so index = 3 + (5 - 4 + 1) = 5, past the new space.
                        int index = count > 0 ? start + (sb.toString().length() - s.toString().length() + count) : start ;
                        editText.setText(sb.toString());
                        editText.setSelection(index);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
