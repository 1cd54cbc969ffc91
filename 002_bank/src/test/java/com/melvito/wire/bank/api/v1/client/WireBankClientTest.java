/*
 * Drives each lookup of the bank client singleton against the platform that PlatformStub starts
 * before the class. An IBAN yields a Bank, a BIC with a country yields Branches, and a routing
 * number yields RoutingNumberBanks. A refused lookup surfaces as a WireException carrying the
 * platform's message. The last test also checks that one call writes both the begin, exit and
 * timing lines and the CXF logging interceptors' lines to log4j.
 */
package com.melvito.wire.bank.api.v1.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melvito.wire.bank.api.v1.model.Bank;
import com.melvito.wire.bank.api.v1.model.Branches;
import com.melvito.wire.bank.api.v1.model.RoutingNumberBanks;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.stub.PlatformStub;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Test;

public class WireBankClientTest {

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStub.start();
	}

	@Test
	public void anIbanGivesTheBankOfItsBankCode() {
		Bank german = WireBankClient.getInstance().validateIBANtoGetBankDetails("DE89370400440532013000");
		assertEquals("Rhein Handelsbank", german.getName());
		assertEquals("RHHBDEFF", german.getBic());
		Bank british = WireBankClient.getInstance().validateIBANtoGetBankDetails("GB82WEST12345698765432");
		assertEquals("Westgate Bank", british.getName());
		assertEquals("GB", british.getCountry());
	}

	@Test
	public void aBicGivesItsBankAndBranches() {
		Branches branches = WireBankClient.getInstance().validateSwiftCodeToGetBankBranchDetails("SEINFRPP", "FR");
		assertEquals("Banque de la Seine", branches.getBank().getName());
		assertEquals("Lyon", branches.getBranches().get("SEINFRPP690"));
		// Two entries in the branch map, one for each branch BIC.
		assertEquals(2, branches.getBranches().size());
	}

	@Test
	public void aRoutingNumberGivesEveryBankThatHoldsIt() {
		RoutingNumberBanks banks = WireBankClient.getInstance().validateABAtoGetRoutingNumber("021000021");
		assertEquals("021000021", banks.getRoutingNumber());
		// Read by index, so this relies on the order of the list in the answer.
		assertEquals("Hudson Trust", banks.getBanks().get(0).getName());
		assertEquals("Lakeshore Bank", banks.getBanks().get(1).getName());
	}

	@Test
	public void aWrongCheckDigitGivesThePlatformsMessage() {
		try {
			// The same IBAN as in the first test with one check digit changed from 89 to 88, which
			// the platform rejects.
			WireBankClient.getInstance().validateIBANtoGetBankDetails("DE88370400440532013000");
			fail("no WireException");
		} catch (WireException e) {
			// getMessage equals the platform's text because WireException passes its message on to
			// RuntimeException.
			assertEquals("IBAN DE88370400440532013000 has wrong check digits", e.getMessage());
		}
	}

	@Test
	public void aCallIsLoggedByTheAspectAndTheInterceptors() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// Attached to the root logger, so lines from every logger land in the StringWriter.
		Logger.getRootLogger().addAppender(appender);
		try {
			assertEquals(200, WireBankClient.getInstance().bankHealth().getStatus());
		} finally {
			// Removed in finally so that later tests do not keep writing into this buffer.
			Logger.getRootLogger().removeAppender(appender);
		}
		String lines = log.toString();
		for (String line : new String[] { "BEGIN bankHealth", "EXIT bankHealth", "Time Taken By 'bankHealth' Service",
				"org.apache.cxf.interceptor.LoggingOutInterceptor", "org.apache.cxf.interceptor.LoggingInInterceptor" }) {
			// The text being looked for doubles as the failure message.
			assertTrue(line, lines.contains(line));
		}
	}
}
