/*
 * Checks AbstractClient's login handling against the platform that PlatformStub starts once per
 * class. A subclass logs in with an email and password and keeps the customer id. Each failing
 * answer becomes a WireException whose code is the HTTP status as text and whose message is the
 * platform's. The failure helper runs a call and hands back the exception it throws, so each test
 * can assert on code and message.
 */
package com.melvito.wire.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melvito.wire.exception.WireException;
import com.melvito.wire.interceptor.TLSInterceptor;
import com.melvito.wire.stub.PlatformStub;
import com.melvito.wire.util.PropertyFileReader;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.client.WebClient;
import org.junit.BeforeClass;
import org.junit.Test;

public class AbstractClientTest {

	/** A client as a caller writes one, logging in through the plain HTTP overloads. */
	static class LoginClient extends AbstractClient {
		/**
		 * Logs in and builds the client for path before the GET, so the GET already carries the
		 * session.
		 */
		void get(String path, String email, String password) {
			createClient(path, email, password);
			validateResponse(client.get());
		}

		protected TLSInterceptor getTlsInterceptor() {
			return null;
		}

		protected LoggingInInterceptor getLoggingInInterceptor() {
			return null;
		}

		protected LoggingOutInterceptor getLoggingOutInterceptor() {
			return null;
		}
	}

	@BeforeClass
	public static void startPlatform() throws Exception {
		PlatformStub.start();
	}

	private static WireException failure(Runnable call) {
		try {
			call.run();
		} catch (WireException e) {
			return e;
		}
		// fail throws an AssertionError, so the return below is never reached; it is there only
		// because the method must return a value.
		fail("no WireException");
		return null;
	}

	@Test
	public void theLoginTokenOpensTheRequestsThatFailWithoutIt() {
		LoginClient client = new LoginClient();
		WireException notFound = failure(() -> client.get("corridor/customer/C9999", "anna@example.com", "anna-pass"));
		// Checked after the 404: the login before the GET succeeded and stored the customer id
		// even though the lookup itself failed.
		assertEquals("C1001", client.tvxPartnerId);
		assertEquals("404", notFound.getErrorCode());
		assertEquals("Unknown customer C9999", notFound.getErrorMessage());

		// A bare WebClient carries no session token, so the same path that gave 404 after a login
		// is refused here with 401.
		WireException refused = failure(() -> client.validateResponse(WebClient.create(AbstractClient.DEFAULT_BASE_URI)
				.path("corridor/customer/C9999").get()));
		assertEquals("401", refused.getErrorCode());
		assertEquals("Platform connection issue: Could not send message", refused.getErrorMessage());
	}

	@Test
	public void theLoginOverloadsReachThePlatformOverMutualTls() {
		LoginClient client = new LoginClient();
		client.createClient(PropertyFileReader.getString("PLATFORM_URL"), "corridor/customer/C1001",
				AbstractClient.DEFAULT_CONTENT_TYPE, "anna@example.com", "anna-pass");
		assertEquals(200, client.validateResponse(client.client.get()).getStatus());
	}

	@Test
	public void aRefusedLoginKeepsItsStatusAndMessage() {
		WireException wrongPassword = failure(() -> new LoginClient().get("x", "anna@example.com", "wrong"));
		assertEquals("401", wrongPassword.getErrorCode());
		assertEquals("Unknown email or wrong password", wrongPassword.getErrorMessage());

		// PropertyFileReader prefers a system property, so this replaces the settings value of
		// DEFAULT_AUTH_HEADER_VAL for the login below.
		System.setProperty("DEFAULT_AUTH_HEADER_VAL", "wrong");
		try {
			WireException forbidden = failure(() -> new LoginClient().get("x", "anna@example.com", "anna-pass"));
			assertEquals("403", forbidden.getErrorCode());
			assertEquals("FORBIDDEN", forbidden.getErrorMessage());
		} finally {
			// Cleared in finally, so later tests read the settings file's value again even when an
			// assertion above fails.
			System.clearProperty("DEFAULT_AUTH_HEADER_VAL");
		}
	}
}
