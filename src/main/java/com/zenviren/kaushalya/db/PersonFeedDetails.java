/*
 * Pairs an integer id with a name; toString returns only the name, so anything that prints these
 * objects shows the name alone.
 */
package com.zenviren.kaushalya.db;

public class PersonFeedDetails{
	
	private int personfeedid;
	private String personfeedname;
	
	public PersonFeedDetails(){
		
	}
	public PersonFeedDetails(int id, String name){
		this.personfeedid=id;
		this.personfeedname=name;
	}
	
	/**
	 * Throws NullPointerException when the name is null, for example after the no-argument
	 * constructor if setPersonfeedname has not yet been called.
	 */
	public String toString(){
		return personfeedname.toString();
	}

	public int getPersonfeedid() {
		return personfeedid;
	}

	public void setPersonfeedid(int personfeedid) {
		this.personfeedid = personfeedid;
	}

	public String getPersonfeedname() {
		return personfeedname;
	}

	public void setPersonfeedname(String personfeedname) {
		this.personfeedname = personfeedname;
	}
	
}
