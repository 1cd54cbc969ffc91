package com.melvito.wire.model;

import java.io.Serializable;

/**
 * The login's password, wrapped as the login endpoint expects.
 */
public class Password implements Serializable {

	private static final long serialVersionUID = 258649093323368814L;

	private String password = null;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
