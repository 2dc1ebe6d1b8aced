/*
 * Pairs a text string with an int count in two public fields, with no accessors.
 */
package com.vallalor.cloudmeeting.base.api.model;

public class TextCount {

    public String text;
    public int count;
}
