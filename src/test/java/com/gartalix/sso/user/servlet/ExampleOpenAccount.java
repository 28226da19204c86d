/*
 * Opens an account from a JSON message: a null or empty message returns ILLEGAL_PARAM, and
 * otherwise SUCCESS with the "account" value in the message.
 */
package com.gartalix.sso.user.servlet;

import com.gartalix.sso.util.ResultStatus;
import com.gartalix.sso.util.StatusCode;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

/**
 * An example of an application's own account opening, for the example webapp and the tests; it is
 * not part of the library. A message that is not JSON, or has no "account", throws.
 */
public class ExampleOpenAccount implements OpenAccount {

	@Override
	public ResultStatus open(HttpServletRequest request, String messageJson) {
		if (messageJson == null || messageJson.isEmpty()) {
			return new ResultStatus(StatusCode.ILLEGAL_PARAM, "message is empty");
		}
		// On input that is not JSON, or has no "account", the parse or the getString throws;
		// UserPusherTest expects that exception's message to reach the caller.
		JSONObject message = JSONObject.fromObject(messageJson);
		return new ResultStatus(StatusCode.SUCCESS, "account opened: " + message.getString("account"));
	}
}
