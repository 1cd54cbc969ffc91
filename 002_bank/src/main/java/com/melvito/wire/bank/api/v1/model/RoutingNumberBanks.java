/*
 * Pairs one routing number with the banks that hold it. The banks are a List, so their order is
 * kept as given, and tests read them by index.
 */
package com.melvito.wire.bank.api.v1.model;

import java.io.Serializable;
import java.util.List;

/**
 * An ABA routing number and the banks that hold it.
 */
public class RoutingNumberBanks implements Serializable {

	private static final long serialVersionUID = 2584353094807013017L;

	private String routingNumber = null;
	private List<Bank> banks = null;

	public String getRoutingNumber() {
		return routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public List<Bank> getBanks() {
		return banks;
	}

	public void setBanks(List<Bank> banks) {
		this.banks = banks;
	}
}
