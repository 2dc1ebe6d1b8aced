/*
 * Request payload with no fields, so Gson writes it as an empty JSON object.
 */
package com.vallalor.cloudmeeting.base.api.api;

public class BuildingInfoReq {
}
