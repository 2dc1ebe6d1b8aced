/*
 * Payload for getSsoTicket naming one resource by id; since no constructor takes it, setResourceId
 * must be called before sending.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.vallalor.cloudmeeting.base.module_http.model.BaseReq;
import com.google.gson.annotations.SerializedName;

public class ResourceReq extends BaseReq {
	/**
	 * 资源id required
	 */
	@SerializedName("resourceID")
	private String resourceId;

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
}
