package com.melvito.wire.model;

import java.io.Serializable;

/**
 * Answer to a successful login: the session token and the customer it belongs to.
 */
public class LoginResponse implements Serializable {

	private static final long serialVersionUID = 7464375599436239014L;

	private SessionToken sessionToken = null;
	private String customerId = null;

	public SessionToken getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(SessionToken sessionToken) {
		this.sessionToken = sessionToken;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
}
