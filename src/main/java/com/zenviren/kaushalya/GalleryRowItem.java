/*
 * Serializable holder for one gallery album row, exposing each value through a plain getter and
 * setter. GalleryEventAdapter reads the image and video counts to decide which icons appear, img
 * to find the thumbnail file, and the id and title to pass to the album it opens.
 */
package com.zenviren.kaushalya;

import java.io.Serializable;

public class GalleryRowItem implements Serializable {
	
	
	/**
	 * Fixed at 1, so serialized rows stay readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private int ID;
	private String img;
	private String contenttypeid;
	
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getContenttypeid() {
		return contenttypeid;
	}
	public void setContenttypeid(String contenttypeid) {
		this.contenttypeid = contenttypeid;
	}
	public int getVideos() {
		return videos;
	}
	public void setVideos(int videos) {
		this.videos = videos;
	}
	public int getImages() {
		return images;
	}
	public void setImages(int images) {
		this.images = images;
	}
	private int videos;
	private int images;
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getRightImage() {
		return rightImage;
	}
	public void setRightImage(int rightImage) {
		this.rightImage = rightImage;
	}
	private String title;
	private int rightImage;
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


}
