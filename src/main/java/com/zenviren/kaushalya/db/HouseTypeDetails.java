/*
 * Pairs an integer house id with a house name; the only constructor sets both, and the setters can
 * change them afterwards.
 */
package com.zenviren.kaushalya.db;

public class HouseTypeDetails {
	
	private String house_name=null;
	int house_id=0;
	
	public HouseTypeDetails(int id, String name){
		this.house_id=id;
		this.house_name=name;
	}
	
	public String getHouse_name() {
		return house_name;
	}
	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}
	public int getHouse_id() {
		return house_id;
	}
	public void setHouse_id(int house_id) {
		this.house_id = house_id;
	}

}
