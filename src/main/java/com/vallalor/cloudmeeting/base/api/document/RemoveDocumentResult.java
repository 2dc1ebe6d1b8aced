/*
 * Result of removing document sessions, holding one RemovedResult per document under
 * "documentList". It lacks the code and message that DocRemoveAllResult carries. The success and
 * failure lists are rebuilt on each call by filtering on operatorCode.
 */
package com.vallalor.cloudmeeting.base.api.document;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文档删除结果
 * <p>文档删除结果</p>
 */
public class RemoveDocumentResult implements Serializable {
    @SerializedName("documentList")
    private List<RemovedResult> documentList;

    /**
     * Takes the list as given. Gson can still fill the field when parsing a response, even without
     * a no-argument constructor.
     */
    public RemoveDocumentResult(List<RemovedResult> documentList) {
        this.documentList = documentList;
    }

    /**
     * 获取删除失败的docCode的列表
     *
     * @return docCode列表
     */
    public List<String> getFailedList() {
        // Starts empty, so a null or empty documentList gives an empty list rather than null.
        List<String> failedList = new ArrayList<>();
        if (documentList != null && !documentList.isEmpty()) {
            for (RemovedResult removedResult : documentList) {
                // Only code 0 counts as failed; for (X,0), (Y,1), (Z,3) this returns [X].
                if (removedResult.operatorCode == 0) {
                    failedList.add(removedResult.docCode);
                }
            }

        }
        return failedList;

    }

    /**
     * 获取删除成功的docCode的列表
     *
     * @return docCode列表
     */
    public List<String> getSuccessList() {
        List<String> successList = new ArrayList<>();
        if (documentList != null && !documentList.isEmpty()) {
            for (RemovedResult removedResult : documentList) {
                // Only code 1 counts as success, so an entry with code 3 appears in neither list.
                if (removedResult.operatorCode == 1) {
                    successList.add(removedResult.docCode);
                }
            }

        }
        return successList;

    }

    /**
     * 删除结果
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
