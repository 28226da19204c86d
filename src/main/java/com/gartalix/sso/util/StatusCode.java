package com.gartalix.sso.util;

public enum StatusCode {
	SUCCESS(0), FAILURE(1), PATIAL_FAILURE(2), EXCEPTION(3), SERVICE_UNAUTHORIZED(4), SERVICE_UNREGISTERED(5), ILLEGAL_PARAM(6);

	private int status;

	private StatusCode(int status) {
		this.status = status;
	}

	/**
	 * Package-private, so the numeric code is readable only within com.gartalix.sso.util.
	 */
	int getStatus() {
		return status;
	}
}
