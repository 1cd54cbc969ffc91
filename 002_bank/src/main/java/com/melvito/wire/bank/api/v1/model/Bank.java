/*
 * Describes one bank of the platform's directory by name, BIC and country. Every field starts null
 * and is filled through setters. It is what an IBAN lookup returns, and it appears inside Branches
 * and RoutingNumberBanks.
 */
package com.melvito.wire.bank.api.v1.model;

import java.io.Serializable;

/**
 * A bank of the platform's directory, with its BIC and country.
 */
public class Bank implements Serializable {

	private static final long serialVersionUID = 7629388886101110842L;

	private String name = null;
	private String bic = null;
	private String country = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
