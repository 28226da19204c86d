/*
 * Tests UserPusher end to end. Each push builds a new servlet that whitelists the IPv4 and IPv6
 * loopback addresses and uses ExampleOpenAccount, posts a "message" parameter from a given remote
 * address, and reads the JSON response's "status" and "message". The tests cover success, an
 * address off the list, an exception from the open call, and init refusing bad parameters.
 */
package com.gartalix.sso.user.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class UserPusherTest {

	private static MockServletConfig config(String whiteList, String openAccountClass) {
		MockServletConfig config = new MockServletConfig();
		config.addInitParameter("whiteList", whiteList);
		config.addInitParameter("openAccountClass", openAccountClass);
		return config;
	}

	private static JSONObject push(String remoteAddr, String message) throws Exception {
		UserPusher pusher = new UserPusher();
		// Whitelist entries are separated by ";".
		pusher.init(config("127.0.0.1;::1", ExampleOpenAccount.class.getName()));
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/userPusher");
		request.setRemoteAddr(remoteAddr);
		request.addParameter("message", message);
		MockHttpServletResponse response = new MockHttpServletResponse();
		pusher.service(request, response);
		return JSONObject.fromObject(response.getContentAsString());
	}

	@Test
	public void whitelistedPushOpensTheAccount() throws Exception {
		JSONObject answer = push("::1", "{\"account\":\"alice\"}");
		assertEquals("SUCCESS", answer.getString("status"));
		assertEquals("account opened: alice", answer.getString("message"));
	}

	@Test
	public void addressOffTheListIsUnauthorized() throws Exception {
		assertEquals("SERVICE_UNAUTHORIZED", push("127.0.0.2", "{\"account\":\"alice\"}").getString("status"));
	}

	@Test
	public void failingOpenAccountAnswersException() throws Exception {
		// "{}" has no "account", so ExampleOpenAccount throws; the test expects status EXCEPTION
		// with the exception's message passed through.
		JSONObject answer = push("127.0.0.1", "{}");
		assertEquals("EXCEPTION", answer.getString("status"));
		assertEquals("JSONObject[\"account\"] not found.", answer.getString("message"));
	}

	@Test
	public void initRefusesBadParameters() throws Exception {
		// The configs have an empty whitelist, an empty class name, a class that does not exist,
		// and a class that is not an OpenAccount; each must make init throw
		// IllegalArgumentException.
		MockServletConfig[] configs = { config("", ExampleOpenAccount.class.getName()), config("127.0.0.1", ""),
				config("127.0.0.1", "com.gartalix.sso.NoSuchClass"), config("127.0.0.1", String.class.getName()) };
		for (MockServletConfig config : configs) {
			try {
				new UserPusher().init(config);
				// The AssertionError from fail is not an IllegalArgumentException, so the catch
				// does not swallow it.
				fail("init accepted " + config.getInitParameter("openAccountClass"));
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
