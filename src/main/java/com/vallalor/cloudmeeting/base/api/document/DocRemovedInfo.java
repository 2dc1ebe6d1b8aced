/*
 * Holds a list of docCodes. With no @SerializedName, Gson uses the field name docCodes as the key.
 */
package com.vallalor.cloudmeeting.base.api.document;

import java.io.Serializable;
import java.util.List;

public class DocRemovedInfo implements Serializable {
    private List<String> docCodes;

    public List<String> getDocCodes() {
        return docCodes;
    }

    public void setDocCodes(List<String> docCodes) {
        this.docCodes = docCodes;
    }
}
