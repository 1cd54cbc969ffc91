/*
 * Exercises the beneficiary client singleton against the platform that PlatformStub starts. The
 * required-detail lookups, either by currency and country alone or for a customer, return ordered
 * field lists. Posting a beneficiary returns its new id. Failures arrive as a WireException, with
 * the HTTP status as code for an unknown customer and the platform's text as message for a missing
 * detail.
 */
package com.melvito.wire.beneficiary.api.v1.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.melvito.wire.beneficiary.api.v1.model.Beneficiary;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.stub.PlatformStub;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class WireBeneficiaryClientTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStub.start();
	}

	/**
	 * Fills the three fields the EUR-to-DE lookup requires, name, iban and bic, plus currency and
	 * country; passing a null iban leaves it incomplete.
	 */
	private static Beneficiary euroBeneficiary(String iban) {
		Beneficiary beneficiary = new Beneficiary();
		beneficiary.setName("Jonas Weber");
		beneficiary.setCurrency("EUR");
		beneficiary.setCountry("DE");
		beneficiary.setIban(iban);
		beneficiary.setBic("RHHBDEFFXXX");
		return beneficiary;
	}

	@Test
	public void aCurrencyAndCountryGiveTheirRequiredDetails() {
		// List equality depends on order, so the platform's field order is part of what is
		// checked.
		assertEquals(Arrays.asList("name", "iban", "bic"),
				WireBeneficiaryClient.getInstance().getRequiredBeneficiary("EUR", "DE").getRequiredFields());
	}

	@Test
	public void aCustomersLookupAddsWhatANonResidentMustGive() {
		assertEquals(Arrays.asList("name", "accountNumber", "routingNumber"),
				WireBeneficiaryClient.getInstance().getRequiredBeneficiary("C1001", "USD", "US").getRequiredFields());
		// The extra argument DE, which differs from the destination US, appends address to the
		// same three fields.
		assertEquals(Arrays.asList("name", "accountNumber", "routingNumber", "address"),
				WireBeneficiaryClient.getInstance().getRequiredBeneficiary("C1001", "USD", "US", "DE").getRequiredFields());
	}

	@Test
	public void anUnknownCustomersLookupGivesCode404() {
		try {
			WireBeneficiaryClient.getInstance().getRequiredBeneficiary("C9999", "EUR", "DE");
			fail("no WireException");
		} catch (WireException e) {
			assertEquals("404", e.getErrorCode());
		}
	}

	@Test
	public void eachPostedBeneficiaryGetsANewId() {
		String first = WireBeneficiaryClient.getInstance().postBeneficiary("C1001", euroBeneficiary("DE89370400440532013000"));
		String second = WireBeneficiaryClient.getInstance().postBeneficiary("C1001", euroBeneficiary("DE12500105170648489890"));
		assertEquals("B", first.substring(0, 1));
		// The two posts get different ids, and both start with B.
		assertNotEquals(first, second);
	}

	@Test
	public void aMissingDetailGivesThePlatformsMessage() {
		try {
			WireBeneficiaryClient.getInstance().postBeneficiary("C1001", euroBeneficiary(null));
			fail("no WireException");
		} catch (WireException e) {
			assertEquals("Missing beneficiary details: iban", e.getMessage());
		}
	}
}
