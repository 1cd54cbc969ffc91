package com.melvito.wire.beneficiary.api.v1.model;

import java.io.Serializable;
import java.util.List;

/**
 * The details that a beneficiary must give for a payment in a currency to a country, named as
 * Beneficiary's fields.
 */
public class BeneficiaryRequiredDetail implements Serializable {

	private static final long serialVersionUID = 318144100385112035L;

	private String currency = null;
	private String country = null;
	private List<String> requiredFields = null;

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

	public List<String> getRequiredFields() {
		return requiredFields;
	}

	public void setRequiredFields(List<String> requiredFields) {
		this.requiredFields = requiredFields;
	}
}
