/*
 * Declares an empty class with no state or behaviour.
 */
package com.vallalor.cloudmeeting.base.api.settings;

public class Marker {

}
