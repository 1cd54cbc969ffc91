package com.melvito.wire.order.api.v1.model;

import java.math.BigDecimal;

/**
 * A fixed order as the platform made it: its id, the rate it was priced at and the amount in the
 * quote currency.
 */
public class FixedOrder extends FixedOrderDetails {

	private static final long serialVersionUID = 8687104215654907946L;

	private String id = null;
	private BigDecimal rate = null;
	private BigDecimal quoteAmount = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getQuoteAmount() {
		return quoteAmount;
	}

	public void setQuoteAmount(BigDecimal quoteAmount) {
		this.quoteAmount = quoteAmount;
	}
}
