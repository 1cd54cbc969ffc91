package com.melvito.wire.bank.api.v1.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The bank of a BIC with its branches: each branch's BIC and its city.
 */
public class Branches implements Serializable {

	private static final long serialVersionUID = 5527055252024768425L;

	private Bank bank = null;
	private Map<String, String> branches = null;

	public Bank getBank() {
		return bank;
	}

	public void setBank(Bank bank) {
		this.bank = bank;
	}

	public Map<String, String> getBranches() {
		return branches;
	}

	public void setBranches(Map<String, String> branches) {
		this.branches = branches;
	}
}
