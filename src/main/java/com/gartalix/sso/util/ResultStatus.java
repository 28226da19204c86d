/*
 * Holds a status code and a message, set once by the constructor and only read back through the
 * getters.
 */
package com.gartalix.sso.util;

/**
 * What an OpenAccount returns: a status code and a message for the caller.
 */
public class ResultStatus {

	private StatusCode status;
	private String msg;

	public ResultStatus(StatusCode status, String msg) {
		this.status = status;
		this.msg = msg;
	}

	public StatusCode getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
