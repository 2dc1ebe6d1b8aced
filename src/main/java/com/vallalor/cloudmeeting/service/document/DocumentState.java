/*
 * Integer codes for the outcome of removing a document.
 */
package com.vallalor.cloudmeeting.service.document;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DocumentState {
    /**
     * SOURCE retention means lint can check that an annotated int is SUCCESS (0) or FAILED (1),
     * but the annotation is not kept in compiled classes, so at runtime the value is an ordinary
     * int.
     */
    @IntDef({
            RemoveState.SUCCESS,
            RemoveState.FAILED})
    @Retention(RetentionPolicy.SOURCE)
    @interface RemoveState {
        int SUCCESS = 0;
        int FAILED = 1;
    }
}
