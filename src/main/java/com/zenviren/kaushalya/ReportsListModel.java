package com.zenviren.kaushalya;

/**
 * Name of one graph in the report chart lists.
 */
public class ReportsListModel {

	private String graphName;

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}
}
