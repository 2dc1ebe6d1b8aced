/*
 * Serializable holder for card information: a balance, a personal account expense, an insurance
 * status, an out-of-town medical record and its start time. Every value, including the balance and
 * the time, is kept as a raw String. Nothing here parses or checks a format, so callers must
 * convert values themselves and handle null.
 */
package com.belvalin.ybtproduct.home.data;

import java.io.Serializable;

public class MgwCoreReadCardInfoJs implements Serializable {
	private static final long serialVersionUID = -7798032749627824839L;
	// 余额
    private String balc;

    // 个人账户支出
    private String siPayAccount;

    // 险种状态
    private String siState;

    // 异地就医备案信息
    private String placeOtherRecord;

    // 异地就医开始时间
    private String placeOtherDate;

    /**
     * Returns the balance exactly as stored, with no numeric parsing or rounding.
     */
    public String getBalc() {
        return balc;
    }

    public void setBalc(String balc) {
        this.balc = balc;
    }

    public String getSiPayAccount() {
        return siPayAccount;
    }

    public void setSiPayAccount(String siPayAccount) {
        this.siPayAccount = siPayAccount;
    }

    public String getSiState() {
        return siState;
    }

    public void setSiState(String siState) {
        this.siState = siState;
    }

    public String getPlaceOtherRecord() {
        return placeOtherRecord;
    }

    public void setPlaceOtherRecord(String placeOtherRecord) {
        this.placeOtherRecord = placeOtherRecord;
    }

    /**
     * The start time is an unparsed String, so its format depends entirely on whatever set it.
     */
    public String getPlaceOtherDate() {
        return placeOtherDate;
    }

    public void setPlaceOtherDate(String placeOtherDate) {
        this.placeOtherDate = placeOtherDate;
    }
}
