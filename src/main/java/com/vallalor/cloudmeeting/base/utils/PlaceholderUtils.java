/*
 * Declares a public class with no fields or methods.
 */
package com.vallalor.cloudmeeting.base.utils;

public class PlaceholderUtils {
}
