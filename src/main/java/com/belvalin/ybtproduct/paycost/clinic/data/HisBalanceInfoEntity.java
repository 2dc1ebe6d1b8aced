package com.belvalin.ybtproduct.paycost.clinic.data;

import java.io.Serializable;

/**
 * A clinic bill of a hospital: serial number, amount and state.
 */
public class HisBalanceInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String jls;
    private String hisCode;
    private String amount;
    private String billDate;
    private int state;

    public String getJls() {
        return jls;
    }

    public void setJls(String jls) {
        this.jls = jls;
    }

    public String getHisCode() {
        return hisCode;
    }

    public void setHisCode(String hisCode) {
        this.hisCode = hisCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
