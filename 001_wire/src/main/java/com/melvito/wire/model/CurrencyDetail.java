/*
 * Serializable holder of a currency's fee list with fluent setters. The list stays null until it
 * is set or until the first addFeesItem call creates it.
 */
package com.melvito.wire.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CurrencyDetail implements Serializable {

	private static final long serialVersionUID = -5913433708491284842L;

	private List<Fee> fees = null;

	public CurrencyDetail fees(List<Fee> fees) {
		this.fees = fees;
		return this;
	}

	public CurrencyDetail addFeesItem(Fee feesItem) {
		// Because of this lazy creation, getFees returns null rather than an empty list when no
		// fee was ever added.
		if (this.fees == null) {
			this.fees = new ArrayList<Fee>();
		}
		this.fees.add(feesItem);
		return this;
	}

	/**
	 * List of currency specific fees.
	 * 
	 * @return fees
	 */
	public List<Fee> getFees() {
		return fees;
	}

	public void setFees(List<Fee> fees) {
		this.fees = fees;
	}
}
