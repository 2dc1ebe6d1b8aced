/*
 * Request body for the generic dispatch call.
 */
package com.vallalor.cloudmeeting.base.api.device;

import com.vallalor.cloudmeeting.base.api.api.VersionReq;

/**
 * Adds no fields, so the body contains only what VersionReq serializes.
 */
public class DispatchRequest extends VersionReq{
}
