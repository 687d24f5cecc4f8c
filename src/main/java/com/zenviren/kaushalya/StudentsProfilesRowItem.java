/*
 * Holds the data for one student list row: two drawable resource ids plus name and date-of-birth
 * strings, read and replaced through getters and setters.
 */
package com.zenviren.kaushalya;

public class StudentsProfilesRowItem {


	private String studentname,studentdob;
	private int profilestright, profilelistimgv;
	


	/**
	 * StudentsProfiles passes mainimageId then fbimage, so the first resource lands in
	 * profilestright and the arrow drawable in profilelistimgv.
	 */
	public StudentsProfilesRowItem(int profilestright, int profilelistimgv,
			String studentname, String studentdob) {
		this.profilestright = profilestright;
		this.profilelistimgv = profilelistimgv;
		this.studentname = studentname;
		this.studentdob = studentdob;

	
	}

	

	public String getStudentdob() {
		return studentdob;
	}



	public void setStudentdob(String studentdob) {
		this.studentdob = studentdob;
	}



	public String getStudentname() {
		return studentname;
	}




	public void setStudentname(String studentname) {
		this.studentname = studentname;
	}




	public int getProfilestright() {
		return profilestright;
	}
	public void setProfilestright(int profilestright) {
		this.profilestright = profilestright;
	}
	public int getProfilelistimgv() {
		return profilelistimgv;
	}
	public void setProfilelistimgv(int profilelistimgv) {
		this.profilelistimgv = profilelistimgv;
	}
	

}
