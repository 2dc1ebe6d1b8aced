/*
 * ARouter provider that relays document events (add, list change, removal and removal result) and
 * takes two IDocumentOperateCallback instances, one set for inside a meeting and one for outside.
 * Each event method also takes a currentInMeeting flag, and the service can be asked whether a
 * meeting's document page is showing and which document IDs are downloading.
 */
package com.vallalor.cloudmeeting.service.document;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IDocumentService extends IProvider {
    void onDocumentAdd(boolean currentInMeeting,String docCode);
    void onDocumentListChanged(boolean currentInMeeting,String docList);
    void onDocumentRemove(boolean currentInMeeting,List<String> docCodes);
    /**
     * Removal results arrive as two separate lists, the codes that succeeded and the codes that
     * failed.
     */
    void onDocumentRemoveResult(boolean currentInMeeting,List<String> successConfCode,List<String> failed);
    boolean isDocumentPageShowing(boolean currentInMeeting,long meetingId);
    void setOutSideMeetingDocumentOperateCallback(IDocumentOperateCallback operateCallback);
    void setInSideMeetingDocumentOperateCallback(IDocumentOperateCallback operateCallback);
    List<String> getDownloadingDocumentIdList();
}
