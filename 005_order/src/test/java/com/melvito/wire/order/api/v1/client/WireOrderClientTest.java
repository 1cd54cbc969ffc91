/*
 * Checks the order client singleton against the platform that PlatformStub starts. The plain
 * create call returns each new order's id, and the form with an operation id returns the raw
 * Response. A non-positive amount surfaces as a WireException with the platform's message. The
 * order helper builds a BUY of EUR against USD for a fixed beneficiary and sender, and varies only
 * the amount.
 */
package com.melvito.wire.order.api.v1.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvito.wire.exception.WireException;
import com.melvito.wire.order.api.v1.model.FixedOrderDetails;
import com.melvito.wire.stub.PlatformStub;

import java.math.BigDecimal;

import javax.ws.rs.core.Response;

import org.junit.BeforeClass;
import org.junit.Test;

public class WireOrderClientTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStub.start();
	}

	private static FixedOrderDetails order(String amount) {
		FixedOrderDetails order = new FixedOrderDetails();
		order.setBaseCurrency("EUR");
		order.setQuoteCurrency("USD");
		order.setAmount(new BigDecimal(amount));
		order.setSide("BUY");
		order.setBeneficiaryId("B1001");
		order.setSenderId("S1001");
		return order;
	}

	@Test
	public void eachOrderGetsANewId() {
		String first = WireOrderClient.getInstance().createFixedOrder("C1001", order("1000"));
		String second = WireOrderClient.getInstance().createFixedOrder("C1001", order("250"));
		// Ids start with F, and two creates never share one.
		assertEquals("F", first.substring(0, 1));
		assertNotEquals(first, second);
	}

	@Test
	public void theFormWithAnOperationIdGivesThePricedOrder() {
		Response response = WireOrderClient.getInstance().createFixedOrder("C1002", order("1000"), "op-1");
		assertEquals(201, response.getStatus());
		// The entity is checked as JSON text; 1090.43 is the amount the rate test also gets for
		// buying 1000 EUR.
		assertTrue(response.getEntity().toString().contains("\"quoteAmount\":1090.43"));
	}

	@Test
	public void aZeroAmountGivesThePlatformsMessage() {
		try {
			// Zero counts as non-positive, just like the negative amount refused in the rate test.
			WireOrderClient.getInstance().createFixedOrder("C1001", order("0"));
			fail("no WireException");
		} catch (WireException e) {
			assertEquals("Amount 0 is not a positive number", e.getMessage());
		}
	}
}
