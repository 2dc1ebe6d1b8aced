package com.belvalin.ybtproduct.waiting.data;

import java.io.Serializable;

/**
 * A queue at a clinic: the patient's number, the number being seen now and how many wait ahead.
 */
public class SeenNoDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String hosId;
    private String hosName;
    private String deptName;
    private String doctorName;
    private String yourSeenNo;
    private String currentSeenNo;
    private int waitCount;

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getYourSeenNo() {
        return yourSeenNo;
    }

    public void setYourSeenNo(String yourSeenNo) {
        this.yourSeenNo = yourSeenNo;
    }

    public String getCurrentSeenNo() {
        return currentSeenNo;
    }

    public void setCurrentSeenNo(String currentSeenNo) {
        this.currentSeenNo = currentSeenNo;
    }

    public int getWaitCount() {
        return waitCount;
    }

    public void setWaitCount(int waitCount) {
        this.waitCount = waitCount;
    }
}
