package app.cloudmeeting.base;

import common.binding.CommonDataBinderMapper;

/** The data-binding mapper of a module that has no binding layouts of its own (as generated): maps nothing. */
public class CloudMeetingDataBinderMapper extends CommonDataBinderMapper {
}
