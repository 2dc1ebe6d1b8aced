/*
 * Holds a trace id with a raw JSON string, and on construction parses that JSON into a Payload to
 * fill the parsed timestamp and label fields.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.base.utils.GsonUtils;

public class JsonLongEvent {
    public long traceId;
    public String json;

    /**
     * These stay 0 and null unless the parse below returns a non-null Payload; a parse exception
     * is printed, not rethrown.
     */
    public long parsedTimestamp;
    public String parsedLabel;

    public JsonLongEvent(long traceId, String json) {
        this.traceId = traceId;
        this.json = json;
        // 从JSON中解析附加字段，失败时保持默认值
        try {
            Payload payload = GsonUtils.fromJsonPlain(json, Payload.class);
            if(payload != null) {
                this.parsedTimestamp = payload.timestamp;
                this.parsedLabel = payload.label;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 数据格式实体类
     */
    public static class Payload {
        public long timestamp;
        public String label;
    }
}
