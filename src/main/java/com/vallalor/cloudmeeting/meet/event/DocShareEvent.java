/*
 * Bundles a shared flag with a document id and name, all stored as given by the constructor, none
 * checked for null.
 */
package com.vallalor.cloudmeeting.meet.event;

public class DocShareEvent {
    public boolean shared;
    public String docId;
    public String docName;

    public DocShareEvent(boolean shared, String docId, String docName) {
        this.shared = shared;
        this.docId = docId;
        this.docName = docName;
    }
}
