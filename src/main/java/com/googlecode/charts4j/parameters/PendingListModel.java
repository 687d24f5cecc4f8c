package com.googlecode.charts4j.parameters;

/**
 * One row of the pending fee list: term name, amount and date.
 */
public class PendingListModel {

	private String pname;
	private String ptotal;
	private String pendDate;

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPtotal() {
		return ptotal;
	}

	public void setPtotal(String ptotal) {
		this.ptotal = ptotal;
	}

	public String getPendDate() {
		return pendDate;
	}

	public void setPendDate(String pendDate) {
		this.pendDate = pendDate;
	}
}
