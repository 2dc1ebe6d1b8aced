/*
 * Tells the dismiss handler whether a shown dispatch prompt should still join.
 */
package com.vallalor.cloudmeeting.meet.component.service;

public enum DispatchTaskState {
    /**
     * 无任务
     */
    NO_TASK,
    /**
     * 正在显示
     */
    SHOWING_TASK
}
