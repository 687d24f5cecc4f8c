package com.zenviren.kaushalya;

/**
 * Static container class for holding a reference to the developer key.
 */
public class DeveloperKey {

	/**
	 * Replace this with a valid API key.
	 */
	public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
}
