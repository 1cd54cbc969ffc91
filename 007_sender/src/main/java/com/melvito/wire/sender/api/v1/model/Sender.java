/*
 * Carries a sender's name, birth date and country for creation under a customer. senderId stays
 * null when creating, and the create call returns the id that findBySenderId later takes.
 */
package com.melvito.wire.sender.api.v1.model;

import java.io.Serializable;

/**
 * A customer's sender: who sends the money. The platform gives the senderId.
 */
public class Sender implements Serializable {

	private static final long serialVersionUID = 2174802739495744508L;

	private String senderId = null;
	private String firstName = null;
	private String lastName = null;
	/**
	 * Kept as text rather than a date type; tests send it as year-month-day, and leaving it null
	 * makes the platform refuse the sender with dateOfBirth named in the message.
	 */
	private String dateOfBirth = null;
	private String country = null;

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
