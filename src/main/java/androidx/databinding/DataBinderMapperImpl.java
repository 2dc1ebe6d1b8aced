package androidx.databinding;

/**
 * The class DataBindingUtil instantiates; generated per app by the data-binding compiler. It merges
 * the meeting SDK's mapper, which collects the module mappers (base, library, beauty, effect).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vallalor.cloudmeeting.mobile_meeting.DataBinderMapperImpl());
    }
}
