/*
 * Holds a trace id and raw JSON, and on construction parses the JSON into a Payload whose
 * timestamp, label and extra fill the parsed fields.
 */
package com.vallalor.cloudmeeting.meet.event;

import com.vallalor.cloudmeeting.base.utils.GsonUtils;

public class ParsedTextEvent {
    public long traceId;
    public String json;

    /**
     * These keep 0 and null unless the parse returns a non-null Payload; an exception is printed,
     * not thrown.
     */
    public long parsedTimestamp;
    public String parsedLabel;
    public String parsedExtra;

    public ParsedTextEvent(long traceId, String json) {
        this.traceId = traceId;
        this.json = json;
        // 从JSON中解析附加字段，失败时保持默认值
        try {
            Payload payload = GsonUtils.fromJsonPlain(json, Payload.class);
            if(payload != null) {
                this.parsedTimestamp = payload.timestamp;
                this.parsedLabel = payload.label;
                this.parsedExtra = payload.extra;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parse target whose three fields are copied into the parsed fields above.
     */
    public static class Payload {
        public long timestamp;
        public String label;
        public String extra;
    }
}
