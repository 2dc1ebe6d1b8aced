/*
 * Holds one page of an inpatient fee-detail query result: paging fields (total pages, total
 * records, current page, last-page flag), the monthly income, monthly spending and balance
 * amounts, and the fee entries as a list of InFeeDetail. Every value is kept as a String, so
 * callers parse numbers themselves. Each getter returns exactly what its setter stored, and
 * nothing is checked or computed here.
 */
package com.belvalin.ybtproduct.inhospital.data;

import java.io.Serializable;
import java.util.List;

public class QueryInHosDetailResponse implements Serializable {

	/**
	 * 接口响应数据
	 */
	private static final long serialVersionUID = -7374230039601605449L;

	/**总页数*/
	private String totPage;
	
	/**总记录数*/
	private String totCount;
	
	/**当前页码*/
	private String pageNo;
	
    /**最后一页*/
    private String isLast;
    
    /**月收入金额*/
    private String MoneyInput;
    
    /**月使用金额*/
    private String MoneyUse;
    
    /**余额*/
    private String MoneyNow;
	
    /**
     * Entries of the current page. The setter keeps the given list reference, and the field stays
     * null until it is set.
     */
    private List<InFeeDetail> listInFeeDetail;

	public String getTotPage() {
		return totPage;
	}

	public void setTotPage(String totPage) {
		this.totPage = totPage;
	}

	public String getTotCount() {
		return totCount;
	}

	public void setTotCount(String totCount) {
		this.totCount = totCount;
	}

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getIsLast() {
		return isLast;
	}

	public void setIsLast(String isLast) {
		this.isLast = isLast;
	}

	public String getMoneyInput() {
		return MoneyInput;
	}

	public void setMoneyInput(String moneyInput) {
		MoneyInput = moneyInput;
	}

	public String getMoneyUse() {
		return MoneyUse;
	}

	public void setMoneyUse(String moneyUse) {
		MoneyUse = moneyUse;
	}

	public String getMoneyNow() {
		return MoneyNow;
	}

	public void setMoneyNow(String moneyNow) {
		MoneyNow = moneyNow;
	}

	public List<InFeeDetail> getListInFeeDetail() {
		return listInFeeDetail;
	}

	public void setListInFeeDetail(List<InFeeDetail> listInFeeDetail) {
		this.listInFeeDetail = listInFeeDetail;
	}
}
