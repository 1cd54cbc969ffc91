package com.melvito.wire.model;

import java.io.Serializable;

/**
 * The login's email, wrapped as the login endpoint expects.
 */
public class EmailDto implements Serializable {

	private static final long serialVersionUID = 3393281160122466538L;

	private String email = null;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
