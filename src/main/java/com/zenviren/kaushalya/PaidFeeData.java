package com.zenviren.kaushalya;

/**
 * Amount paid for one fee term, with the term end date.
 */
public class PaidFeeData {

	private String paidFeeName;
	private String paidTotal;
	private String paidDate;

	public void setPaidFeeName(String paidFeeName) {
		this.paidFeeName = paidFeeName;
	}

	public void setPaidTotal(String paidTotal) {
		this.paidTotal = paidTotal;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}
}
