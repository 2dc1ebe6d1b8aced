/*
 * Serializable holder for a chat word-check result: an invalid-word count, a message and a
 * transaction id.
 */
package com.vallalor.cloudmeeting.meet.chat;

import java.io.Serializable;

public class CheckWordsResult implements Serializable {

    public int invalidWords;
    public String message;
    public String transactionId;

    public int getInvalidWords() {
        return invalidWords;
    }

    public String getMessage() {
        return message;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Any nonzero count reports true, negative values included.
     */
    public boolean isInvalidWords() {
        return this.invalidWords != 0;
    }

}
