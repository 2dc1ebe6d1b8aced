/*
 * Empty response type for the update check, so Gson ignores every field in the reply when parsing
 * it.
 */
package com.vallalor.cloudmeeting.base.api.api;

public class RepUpdateInfo {
}
