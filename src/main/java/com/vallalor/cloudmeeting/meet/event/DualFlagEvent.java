/*
 * Event carrying two booleans, one for annotation and one for the annotation cursor, in public
 * mutable fields.
 */
package com.vallalor.cloudmeeting.meet.event;

public class DualFlagEvent {
        /**
         * Both flags are stored as given.
         */
        public DualFlagEvent(boolean allowAnnotation, boolean allowAnnotationCursor){
            this.allowAnnotation = allowAnnotation;
            this.allowAnnotationCursor = allowAnnotationCursor;
        }
        public boolean allowAnnotation, allowAnnotationCursor;
}
