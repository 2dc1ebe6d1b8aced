/*
 * Declares a public class with no fields or methods of its own.
 */
package com.vallalor.cloudmeeting.base.api.event;

public class EventConfig {
}
