package com.melvito.wire.model;

/**
 * Body of a refused login.
 */
public class LoginError extends Error {

	private static final long serialVersionUID = 2935045273980006004L;
}
