/*
 * Checks that the rate client singleton quotes both BUY and SELL for a customer on the platform
 * that PlatformStub starts. It also checks that a negative amount comes back as a WireException
 * with the platform's message.
 */
package com.melvito.wire.rates.api.v1.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melvito.wire.exception.WireException;
import com.melvito.wire.rates.api.v1.model.Quotation;
import com.melvito.wire.stub.PlatformStub;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class WireRateClientTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStub.start();
	}

	@Test
	public void aBuyerPaysMoreThanASeller() {
		Quotation buy = WireRateClient.getInstance().getRateQuoteForCustomer("C1001", "EUR", "USD", "1000", "BUY");
		assertEquals(new BigDecimal("1.090425"), buy.getRate());
		// 1000 × 1.090425 = 1090.425, given as 1090.43, and SELL's 1079.575 likewise becomes
		// 1079.58, so a half rounds up at two decimals.
		assertEquals(new BigDecimal("1090.43"), buy.getQuoteAmount());
		Quotation sell = WireRateClient.getInstance().getRateQuoteForCustomer("C1001", "EUR", "USD", "1000", "SELL");
		// Both rates lie 0.005425 from 1.085, which is half a percent of it, with BUY above and
		// SELL below.
		assertEquals(new BigDecimal("1.079575"), sell.getRate());
		assertEquals(new BigDecimal("1079.58"), sell.getQuoteAmount());
		assertEquals("SELL", sell.getSide());
	}

	@Test
	public void aBadAmountGivesThePlatformsMessage() {
		try {
			WireRateClient.getInstance().getRateQuoteForCustomer("C1001", "EUR", "USD", "-5", "BUY");
			fail("no WireException");
		} catch (WireException e) {
			assertEquals("Amount -5 is not a positive number", e.getMessage());
		}
	}
}
