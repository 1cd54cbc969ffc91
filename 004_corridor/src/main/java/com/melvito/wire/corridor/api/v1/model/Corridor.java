/*
 * Ties a customer id to a map from each currency code the customer can send to its CurrencyDetail,
 * whose fee list holds Fee entries. Tests compare the order of the map's keys, so the Map type
 * filled in here must keep that order.
 */
package com.melvito.wire.corridor.api.v1.model;

import com.melvito.wire.model.CurrencyDetail;

import java.io.Serializable;
import java.util.Map;

/**
 * A customer's corridor: the currencies that the customer can send, each with its fees.
 */
public class Corridor implements Serializable {

	private static final long serialVersionUID = 5029260392944238929L;

	private String customerId = null;
	private Map<String, CurrencyDetail> currencies = null;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Map<String, CurrencyDetail> getCurrencies() {
		return currencies;
	}

	public void setCurrencies(Map<String, CurrencyDetail> currencies) {
		this.currencies = currencies;
	}
}
