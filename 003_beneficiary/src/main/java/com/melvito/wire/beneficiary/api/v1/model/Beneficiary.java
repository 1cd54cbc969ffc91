/*
 * Carries a beneficiary's details for posting under a customer. The caller fills name, currency,
 * country and whichever account fields the BeneficiaryRequiredDetail for that currency and country
 * lists, and leaves id null. Every field is a plain string that starts null, and nothing here
 * checks it. A required field left null is named in the platform's error, as the beneficiary tests
 * show for iban.
 */
package com.melvito.wire.beneficiary.api.v1.model;

import java.io.Serializable;

/**
 * A customer's beneficiary: who is paid, in which currency and country, and the account details
 * that its BeneficiaryRequiredDetail asks for. The platform gives the id.
 */
public class Beneficiary implements Serializable {

	private static final long serialVersionUID = 6629869198065163630L;

	/**
	 * Left null on a posted beneficiary; the post call returns the new id as a string instead.
	 */
	private String id = null;
	private String name = null;
	private String currency = null;
	private String country = null;
	private String countryOfResidence = null;
	private String address = null;
	/**
	 * The names of these account fields are what requiredFields lists, for example iban and bic
	 * for EUR to DE, or accountNumber and routingNumber for USD to US, so renaming one breaks that
	 * match.
	 */
	private String iban = null;
	private String bic = null;
	private String accountNumber = null;
	private String routingNumber = null;
	private String sortCode = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryOfResidence() {
		return countryOfResidence;
	}

	public void setCountryOfResidence(String countryOfResidence) {
		this.countryOfResidence = countryOfResidence;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public String getSortCode() {
		return sortCode;
	}

	public void setSortCode(String sortCode) {
		this.sortCode = sortCode;
	}
}
