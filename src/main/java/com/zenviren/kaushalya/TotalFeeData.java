package com.zenviren.kaushalya;

/**
 * Total fee due for one fee term, with the term end date.
 */
public class TotalFeeData {

	private String name;
	private String total;
	private String endDate;

	public void setName(String name) {
		this.name = name;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
