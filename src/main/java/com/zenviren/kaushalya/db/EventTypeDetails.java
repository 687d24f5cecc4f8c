package com.zenviren.kaushalya.db;

/**
 * An event type: id and name.
 */
public class EventTypeDetails {

	private int id;
	private String eventType;

	public EventTypeDetails(int id, String eventType) {
		this.id = id;
		this.eventType = eventType;
	}
}
