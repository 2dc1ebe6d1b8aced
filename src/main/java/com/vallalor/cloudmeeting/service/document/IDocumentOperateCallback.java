/*
 * Listener for document events keyed by meeting ID; only onDocumentRemove must be implemented,
 * because the other two methods default to doing nothing.
 */
package com.vallalor.cloudmeeting.service.document;

import java.util.List;

public interface IDocumentOperateCallback {
    default void refreshDocumentList(long meetingId){}
    void onDocumentRemove(long meetingId,List<String> docList);
    default void onDocumentStartDownload(String docCode){}
}
