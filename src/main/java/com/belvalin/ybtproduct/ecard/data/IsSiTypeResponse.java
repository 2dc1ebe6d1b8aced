/*
 * Serializable reply holding one flag that tells whether the visit is outpatient; it reads false
 * until set.
 */
package com.belvalin.ybtproduct.ecard.data;

import java.io.Serializable;

/**
 * Description ：判断是否门诊挂号
 */
public class IsSiTypeResponse implements Serializable{
	private static final long serialVersionUID = 3145254797692514260L;

	private boolean siType;//是否门诊

	public boolean isSiType() {
		return siType;
	}
	public void setSiType(boolean siType) {
		this.siType = siType;
	}
}
