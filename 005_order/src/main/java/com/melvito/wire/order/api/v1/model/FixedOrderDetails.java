package com.melvito.wire.order.api.v1.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A fixed order as a caller posts it: the amount of the base currency and the side (BUY or
 * SELL), and the beneficiary and the sender that it pays for.
 */
public class FixedOrderDetails implements Serializable {

	private static final long serialVersionUID = 6278992140942020252L;

	private String baseCurrency = null;
	private String quoteCurrency = null;
	private BigDecimal amount = null;
	private String side = null;
	private String beneficiaryId = null;
	private String senderId = null;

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

	public String getBeneficiaryId() {
		return beneficiaryId;
	}

	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}
}
