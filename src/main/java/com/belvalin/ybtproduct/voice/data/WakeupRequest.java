/*
 * Serializable holder for a wake-up request's words, person number and city id, all kept as
 * strings behind plain getters and setters.
 */
package com.belvalin.ybtproduct.voice.data;

import java.io.Serializable;

public class WakeupRequest implements Serializable {
	private static final long serialVersionUID = 8896819412399635821L;
	
	private String words;
	private String personNum;
	private String cityId;
	
	public String getWords() {
		return words;
	}
	public void setWords(String words) {
		this.words = words;
	}
	public String getPersonNum() {
		return personNum;
	}
	public void setPersonNum(String personNum) {
		this.personNum = personNum;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	
}
