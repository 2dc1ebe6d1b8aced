/*
 * Groups serializable data holders for meeting state. params bundles the current share, speaker,
 * focus, meeting mode and the unified and custom layouts. Every nested class implements
 * Serializable, so the whole object graph can pass through Java serialization.
 */
package com.vallalor.cloudmeeting.meet.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class PrejoinData implements Serializable {
    /**
     * Starts as null, and nothing in this class assigns it or any nested field. Readers must
     * expect null at each level.
     */
    public ContentData params;
    public static class Policy implements Serializable {
       public String nid;
       public String mode;
       public int layoutId;
    }
    /**
     * interval is a plain int whose unit is not fixed by this code. Each QueueInfo holds a list of
     * nids and a list of layoutIds.
     */
    public static class Poll implements Serializable {
        public int interval;
        public List<QueueInfo> policy;
    }
    public static class QueueInfo implements Serializable {
        public List<String> nids;
        public List<Integer> layoutIds;
    }
    public static class Share implements Serializable{
        public String id;
        public String name;
        public String operation;
        public String docCode;
        public boolean isAllowAnnotation;
        public boolean isShowAnnotationName;
        public long shareType;
        public String docUrl;
    }
    public static class Speak implements Serializable{
        public String id;
        public String name;
    }
    public static class Focus implements Serializable{
        public String id;
        public String name;
    }
    /**
     * Describes one layout entry. layout gives its position and size, and level_profiles pairs a
     * level number with a profile, alongside the base profile and advice_profile strings.
     */
    public static class Layouts implements Serializable {
        public String profile;
        public String advice_profile;
        public int id;
        public Layout layout;
        public List<LevelProfile> level_profiles;
    }

    /**
     * left, top, width and height are kept as strings rather than numbers, while zIndex is an int.
     */
    public static class Layout implements Serializable {
        public String left;
        public String top;
        public String width;
        public String height;
        public int zIndex;
    }

    public static class LevelProfile implements Serializable {
        public int level;
        public String profile;
    }
    public static class UnifiedLayout implements Serializable {
       public String layoutHashId;
       public String layoutName;
       public String layoutType;
       public String policyHashId;
       public Poll polling;
       public List<Policy> policy;
       public List<Layouts> layouts;
    }
    /**
     * Has the same fields as UnifiedLayout plus isApply. The two are unrelated types, so code
     * handling both layouts has to treat each one separately.
     */
    public static class CustomLayout implements Serializable {
        public String layoutHashId;
        public String layoutName;
        public boolean isApply;
        public String layoutType;
        public String policyHashId;
        public Poll polling;
        public List<Policy> policy;
        public List<Layouts> layouts;
    }
    public static class Config implements Serializable{
      public int meetingMode;
    }
    /**
     * Any of these six parts may be null when the matching state is absent from the data.
     */
    public static class ContentData implements Serializable{
        public Share share;
        public Speak speak;
        public Focus focus;
        public Config config;
        public UnifiedLayout layout;
        public CustomLayout customLayout;
    }

}
