package com.melvito.wire.model;

import java.io.Serializable;

/**
 * Session token sent as the Authorization header of later requests.
 */
public class SessionToken implements Serializable {

	private static final long serialVersionUID = 4658944392961692626L;

	private String token = null;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
