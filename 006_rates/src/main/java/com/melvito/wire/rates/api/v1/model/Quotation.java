package com.melvito.wire.rates.api.v1.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A rate quote: the amount of the base currency asked and the side (BUY or SELL), the rate given
 * for it, and the amount in the quote currency at that rate.
 */
public class Quotation implements Serializable {

	private static final long serialVersionUID = 3719557277647834932L;

	private String baseCurrency = null;
	private String quoteCurrency = null;
	private BigDecimal amount = null;
	private String side = null;
	private BigDecimal rate = null;
	private BigDecimal quoteAmount = null;

	public String getBaseCurrency() {
		return baseCurrency;
	}

	public void setBaseCurrency(String baseCurrency) {
		this.baseCurrency = baseCurrency;
	}

	public String getQuoteCurrency() {
		return quoteCurrency;
	}

	public void setQuoteCurrency(String quoteCurrency) {
		this.quoteCurrency = quoteCurrency;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getSide() {
		return side;
	}

	public void setSide(String side) {
		this.side = side;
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
