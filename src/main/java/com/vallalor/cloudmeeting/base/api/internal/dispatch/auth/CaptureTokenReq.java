/*
 * Adds a verification-code token, sent as "captureToken", to the account and password that the
 * constructor hands on to AuthRequest.
 */
package com.vallalor.cloudmeeting.base.api.internal.dispatch.auth;

import com.google.gson.annotations.SerializedName;

public class CaptureTokenReq extends AuthRequest {
	/**
	 * 验证码token
	 */
	@SerializedName("captureToken")
	private String captureToken;

	public CaptureTokenReq(String account, String password, String captureToken) {
		super(account, password);
		this.captureToken = captureToken;
	}
}
