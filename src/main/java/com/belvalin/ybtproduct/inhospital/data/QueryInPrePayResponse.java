/*
 * Wraps the prepayment-history result as a list of PrePay records. The list is stored and returned
 * as given and is null until set.
 */
package com.belvalin.ybtproduct.inhospital.data;

import java.io.Serializable;
import java.util.List;

public class QueryInPrePayResponse implements Serializable {
	
	/**
	 * 接口响应数据
	 */
	private static final long serialVersionUID = -4636379522508023218L;
	
	private List<PrePay> listPrePayList;

	public List<PrePay> getListPrePayList() {
		return listPrePayList;
	}

	public void setListPrePayList(List<PrePay> listPrePayList) {
		this.listPrePayList = listPrePayList;
	}
}
