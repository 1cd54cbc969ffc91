package com.melvito.wire.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One fee of a currency: its type (FIXED, an amount in the currency, or PERCENT, a share
 * of the amount sent) and its value.
 */
public class Fee implements Serializable {

	private static final long serialVersionUID = 4508675028860368151L;

	private String type = null;
	private BigDecimal value = null;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
