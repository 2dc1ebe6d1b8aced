package com.vallalor.cloudmeeting.base.api.region.lang;

import com.vallalor.cloudmeeting.base.api.region.location.LocationRequest;

/** Params of "general.setLang": the language code, sent as "lng" through LocationApi. */
public class LanguageReq extends LocationRequest {
    public LanguageReq(String lng) {
        super(lng);
    }
}
