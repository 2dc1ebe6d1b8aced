package com.vallalor.cloudmeeting.base.api.document;

import java.util.List;

/** doc.remove result: the same shape as RemoveDocumentResult. */
public class DocRemoveResult extends RemoveDocumentResult {
    public DocRemoveResult(List<RemovedResult> documentList) {
        super(documentList);
    }
}
