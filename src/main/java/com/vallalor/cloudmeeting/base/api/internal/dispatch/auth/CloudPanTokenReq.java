/*
 * Payload for getCloudPanAccessToken; it declares no fields of its own beyond those of BaseReq.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;

public class CloudPanTokenReq extends BaseReq {
}
