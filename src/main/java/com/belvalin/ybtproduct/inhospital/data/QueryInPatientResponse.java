/*
 * Carries one patient's inpatient record from the patient-info query: name, inpatient number, sex,
 * admission date, bed number, department, account and total cost. All fields are Strings with
 * plain getters and setters and no validation, so a date or cost keeps whatever text form it was
 * given, and a field that is never set stays null.
 */
package com.belvalin.ybtproduct.inhospital.data;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so the version check on deserialization compares
 * this constant instead of an id computed from the class.
 */
public class QueryInPatientResponse implements Serializable {

	/**
	 * 接口响应数据
	 */
	private static final long serialVersionUID = 2140125950482309061L;
	
	/**姓名*/
    private String name;
    
    /**住院号*/
    private String inHosNo;
    
    /**性别*/
    private String sex;
    
    /**入院日期*/
    private String inHosDate;
    
    /**床位号*/
    private String bedNo;
    
    /**科室*/
    private String deptName;
    
    /**账号*/
    private String account;
    
    /**总费用*/
    private String totCost;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInHosNo() {
		return inHosNo;
	}

	public void setInHosNo(String inHosNo) {
		this.inHosNo = inHosNo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getInHosDate() {
		return inHosDate;
	}

	public void setInHosDate(String inHosDate) {
		this.inHosDate = inHosDate;
	}

	public String getBedNo() {
		return bedNo;
	}

	public void setBedNo(String bedNo) {
		this.bedNo = bedNo;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getTotCost() {
		return totCost;
	}

	public void setTotCost(String totCost) {
		this.totCost = totCost;
	}
}
