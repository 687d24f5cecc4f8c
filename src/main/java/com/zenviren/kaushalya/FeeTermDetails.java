package com.zenviren.kaushalya;

/**
 * A fee term name with the file name of its PDF receipt.
 */
public class FeeTermDetails {

	private String termName;
	private String termPdf;

	public String getTermName() {
		return termName;
	}

	public void setTermName(String termName) {
		this.termName = termName;
	}

	public String getTermPdf() {
		return termPdf;
	}

	public void setTermPdf(String termPdf) {
		this.termPdf = termPdf;
	}
}
