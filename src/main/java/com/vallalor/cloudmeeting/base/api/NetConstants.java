/*
 * Holds one network-wide constant, a default limit of 512.
 */
package com.vallalor.cloudmeeting.base.api;

public interface NetConstants {
    int DEFAULT_LIMIT = 512;
}
