/*
 * Source-only constant group with three area sizes, numbered 0, 1 and 2 from large to small.
 */
package com.vallalor.cloudmeeting.meet.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AreaLevel {

    int BIG = 0;

    int MIDDLE = 1;

    int SMALL = 2;
}
