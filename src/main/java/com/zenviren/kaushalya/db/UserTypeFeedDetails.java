/*
 * Pairs an integer id with a name, both set through the only constructor. toString returns only
 * the name and throws NullPointerException if that name is null.
 */
package com.zenviren.kaushalya.db;

public class UserTypeFeedDetails {
	
	private int userfeedid;
	private String userfeedname;
	
	public UserTypeFeedDetails(int id, String name){
		this.userfeedid=id;
		this.userfeedname=name;
	}
	
	public String toString(){
		return userfeedname.toString();
	}

	public int getUserfeedid() {
		return userfeedid;
	}

	public void setUserfeedid(int userfeedid) {
		this.userfeedid = userfeedid;
	}

	public String getUserfeedname() {
		return userfeedname;
	}

	public void setUserfeedname(String userfeedname) {
		this.userfeedname = userfeedname;
	}

}
