/*
 * Holds the platform's error message as one bean property; LoginError inherits it for a refused
 * login.
 */
package com.melvito.wire.model;

import java.io.Serializable;

/**
 * Body of a platform error answer.
 */
public class Error implements Serializable {

	private static final long serialVersionUID = 4732183547097653940L;

	private String message = null;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
