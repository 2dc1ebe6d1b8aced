/*
 * Public-field, Serializable data for one recording status change; Owner is Serializable too, so a
 * RecordInfo can be serialized with its owner.
 */
package com.vallalor.cloudmeeting.meet.sdk.meetingcontrol;

import java.io.Serializable;

public class RecordInfo implements Serializable {
	public String newStatus;
	public String extraOperation; // durationTimeTooShort
	public String message;
	public long timestamp;
	public long cumulativeSeconds;
	public Owner owner;

	/*
	 * 持有者
	 */
	public static class Owner implements Serializable {
		public String name;
		public String nid; // the user's nid
		public long origin;
	}

	/**
	 * Null-safe: a null extraOperation gives false.
	 */
	public boolean isDurationTimeTooShort() {
		return "durationTimeTooShort".equalsIgnoreCase(extraOperation);
	}
}
