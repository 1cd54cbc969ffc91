/*
 * Pairs an EmailDto and a Password into the credentials a login posts; both start null and stay
 * null until their setters are called, and nothing here checks them.
 */
package com.melvito.wire.model;

import java.io.Serializable;

/**
 * Credentials posted to user/csc/login.
 */
public class Login implements Serializable {

	private static final long serialVersionUID = 7981829822223186795L;

	private EmailDto email = null;
	private Password password = null;

	public EmailDto getEmail() {
		return email;
	}

	public void setEmail(EmailDto email) {
		this.email = email;
	}

	public Password getPassword() {
		return password;
	}

	public void setPassword(Password password) {
		this.password = password;
	}
}
