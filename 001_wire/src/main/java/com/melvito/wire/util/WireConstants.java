/*
 * Shared string constants for rate, customer, quotation, amount and side, declared on an
 * interface.
 */
package com.melvito.wire.util;

public interface WireConstants {
	public static final String RATE = "rate";
	public static final String CUSTOMER = "customer";
	public static final String QUOTATION = "quotation";
	public static final String AMOUNT = "amount";
	public static final String SIDE = "side";
}
