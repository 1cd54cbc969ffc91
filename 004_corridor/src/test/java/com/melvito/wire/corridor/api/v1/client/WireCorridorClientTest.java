/*
 * Checks that the corridor client singleton returns each customer's own currencies and fees from
 * the platform that PlatformStub starts. It also checks that an unknown customer surfaces as a
 * WireException with the platform's message.
 */
package com.melvito.wire.corridor.api.v1.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melvito.wire.corridor.api.v1.model.Corridor;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.model.Fee;
import com.melvito.wire.stub.PlatformStub;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class WireCorridorClientTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStub.start();
	}

	@Test
	public void eachCustomerGetsItsOwnCurrenciesAndFees() {
		Corridor anna = WireCorridorClient.getInstance().getCustomerCorridor("C1001");
		assertEquals("C1001", anna.getCustomerId());
		// Compares the key order, not only the contents; C1002 below lists GBP before EUR.
		assertEquals(Arrays.asList("EUR", "USD"), Arrays.asList(anna.getCurrencies().keySet().toArray()));
		Fee percent = anna.getCurrencies().get("EUR").getFees().get(1);
		assertEquals("PERCENT", percent.getType());
		// BigDecimal.equals also compares scale, so the value must arrive as 0.50 with two
		// decimals; new BigDecimal("0.5") would not match.
		assertEquals(new BigDecimal("0.50"), percent.getValue());

		Corridor ben = WireCorridorClient.getInstance().getCustomerCorridor("C1002");
		assertEquals(Arrays.asList("GBP", "EUR"), Arrays.asList(ben.getCurrencies().keySet().toArray()));
		assertEquals(new BigDecimal("1.75"), ben.getCurrencies().get("GBP").getFees().get(0).getValue());
	}

	@Test
	public void anUnknownCustomerGivesTheStandInsMessage() {
		try {
			WireCorridorClient.getInstance().getCustomerCorridor("C9999");
			fail("no WireException");
		} catch (WireException e) {
			assertEquals("Unknown customer C9999", e.getMessage());
		}
	}
}
