package com.melvito.wire.exception;

/**
 * Unchecked failure of a platform call. The error code is the HTTP status as text where the
 * platform answered one, and the message is the platform's own.
 */
public class WireException extends RuntimeException {

	private static final long serialVersionUID = 4712693043185724011L;

	private String errorCode;
	private String errorMessage;

	public WireException(String errorCode, String errorMessage) {
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public WireException(String message) {
		this(null, message);
	}

	public WireException(String message, Throwable cause) {
		super(message, cause);
		this.errorMessage = message;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
