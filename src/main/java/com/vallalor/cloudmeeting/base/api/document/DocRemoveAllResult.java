/*
 * Result of the batch document removal call: a status code and message, plus one RemovedResult per
 * document. getSuccessList and getFailedList each build a new list of docCodes by scanning
 * operatorResult. The raw entries stay untouched, and repeated calls return equal lists.
 */
package com.vallalor.cloudmeeting.base.api.document;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocRemoveAllResult implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("operatorResult")
    private List<RemovedResult> operatorResult;

    public int getCode() {
        return code;
    }

    /**
     * Collects the docCodes whose operatorCode is 0. A null or empty operatorResult yields an
     * empty list, never null. With entries (A,1), (B,0), (C,2), the result is [B].
     */
    public List<String> getFailedList() {
        List<String> failedList = new ArrayList<>();
        if (operatorResult != null && !operatorResult.isEmpty()) {
            for (RemovedResult removedResult : operatorResult) {
                if (removedResult.operatorCode == 0) {
                    failedList.add(removedResult.docCode);
                }
            }

        }
        return failedList;
    }

    public String getMessage() {
        return message;
    }

    public List<RemovedResult> getOperatorResult() {
        return operatorResult;
    }

    /**
     * Mirrors getFailedList but keys on operatorCode 1. With (A,1), (B,0), (C,2) it returns [A],
     * so C, like any entry with another code, lands in neither list.
     */
    public List<String> getSuccessList() {
        List<String> successList = new ArrayList<>();
        if (operatorResult != null && !operatorResult.isEmpty()) {
            for (RemovedResult removedResult : operatorResult) {
                if (removedResult.operatorCode == 1) {
                    successList.add(removedResult.docCode);
                }
            }

        }
        return successList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOperatorResult(List<RemovedResult> operatorResult) {
        this.operatorResult = operatorResult;
    }

    /**
     * The outer class reads these private fields directly, which Java permits for nested classes.
     */
    public static class RemovedResult implements Serializable {
        @SerializedName("description")
        private String description;
        @SerializedName("docCode")
        private String docCode;
        @SerializedName("operatorCode")
        private int operatorCode;

        public String getDescription() {
            return description;
        }

        public String getDocCode() {
            return docCode;
        }

        public int getOperatorCode() {
            return operatorCode;
        }
    }
}
