/*
 * Checks the sender client singleton against the platform that PlatformStub starts. The id
 * returned for a created sender finds that sender again under the same customer and validates with
 * status 200. An unknown id or a missing field surfaces as a WireException carrying the platform's
 * message.
 */
package com.melvito.wire.sender.api.v1.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melvito.wire.exception.WireException;
import com.melvito.wire.sender.api.v1.model.Sender;
import com.melvito.wire.stub.PlatformStub;

import org.junit.BeforeClass;
import org.junit.Test;

public class WireSenderClientTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStub.start();
	}

	/**
	 * Only the first name and birth date vary; a null birth date is how the missing-field case is
	 * built.
	 */
	private static Sender sender(String firstName, String dateOfBirth) {
		Sender sender = new Sender();
		sender.setFirstName(firstName);
		sender.setLastName("Novak");
		sender.setDateOfBirth(dateOfBirth);
		sender.setCountry("DE");
		return sender;
	}

	@Test
	public void eachCreatedSenderIsFoundByItsId() {
		String anna = WireSenderClient.getInstance().createSender("C1001", sender("Anna", "1980-02-01"));
		String marek = WireSenderClient.getInstance().createSender("C1001", sender("Marek", "1975-07-12"));
		// Each id finds its own sender, so the two creates do not share an id.
		assertEquals("Anna", WireSenderClient.getInstance().findBySenderId("C1001", anna).getFirstName());
		assertEquals("Marek", WireSenderClient.getInstance().findBySenderId("C1001", marek).getFirstName());
		assertEquals(200, WireSenderClient.getInstance().validateSender("C1001", anna).getStatus());
	}

	@Test
	public void anUnknownSenderGivesThePlatformsMessage() {
		try {
			// S9999 is never created, so the lookup under C1001 fails.
			WireSenderClient.getInstance().findBySenderId("C1001", "S9999");
			fail("no WireException");
		} catch (WireException e) {
			assertEquals("Customer C1001 has no sender S9999", e.getMessage());
		}
	}

	@Test
	public void aMissingFieldGivesThePlatformsMessage() {
		try {
			WireSenderClient.getInstance().createSender("C1001", sender("Anna", null));
			fail("no WireException");
		} catch (WireException e) {
			assertEquals("Missing sender details: dateOfBirth", e.getMessage());
		}
	}
}
