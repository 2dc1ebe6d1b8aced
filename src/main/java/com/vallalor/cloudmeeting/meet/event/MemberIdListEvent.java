/*
 * Event carrying member ids as longs, either given directly as an array or parsed from a JSON
 * array string.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.jess.arms.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberIdListEvent {
        public   MemberIdListEvent(String memberids){
            try {
                // Each element must be an object, and its "nid" is read with a default of 0, so
                // '[{"nid":5},{}]' gives [5, 0]. If the text is not a JSON array, memberIds stays
                // null. If an element fails, the array is already allocated, so later entries stay
                // 0.
                JSONArray   array = new JSONArray(memberids);
                if(array.length()==0) {
                    this.memberIds = new long[0];
                }else {
                    this.memberIds = new long[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        long  nid =  object.optLong("nid",0);
                        object.optString("platform","");
                        memberIds[i] = nid;
                    }
                }
            } catch (Throwable throwable) {
                LogUtils.debugInfo(throwable.getMessage());
            }
        }
        public   MemberIdListEvent(long[] memberIds){
            this.memberIds = memberIds;
        }

        public long[] memberIds;

}
