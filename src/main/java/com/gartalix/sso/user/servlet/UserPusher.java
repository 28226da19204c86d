/*
 * Servlet that accepts account-opening messages only from whitelisted client IPs, hands them to a
 * pluggable OpenAccount implementation, and answers with a JSON object holding status and message.
 * init reads the required whiteList and openAccountClass parameters and loads the class
 * reflectively; any problem fails startup. GET and POST follow the same path: check the remote
 * address, pass the message parameter to open, then write the status.
 */
package com.gartalix.sso.user.servlet;

import com.gartalix.sso.util.ResultStatus;
import com.gartalix.sso.util.StatusCode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class UserPusher extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(UserPusher.class);

	private OpenAccount openAccount;
	private List<String> whiteIPList;

	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		// 1, init whitelist
		String whiteList = config.getInitParameter("whiteList");
		if (whiteList == null || whiteList.isEmpty()) {
			throw new IllegalArgumentException("whitelist is empty");
		}
		// use semicolon to separate and save IP list
		whiteIPList = Arrays.asList(whiteList.split(";"));

		// 2, init open account class
		String openAccountClassName = config.getInitParameter("openAccountClass");
		if (openAccountClassName == null || openAccountClassName.isEmpty()) {
			throw new IllegalArgumentException("openAccount:Class name is empty");
		}
		Class<?> openAccountClass;
		try {
			openAccountClass = Class.forName(openAccountClassName);
		} catch (ClassNotFoundException e) {
			log.error(e.getMessage(), e);
			throw new IllegalArgumentException("openAccount:Class not found");
		}

		// Checked before instantiation, so a wrong class fails here with a clear message instead
		// of a ClassCastException on the cast below.
		if (!OpenAccount.class.isAssignableFrom(openAccountClass)) {
			throw new IllegalArgumentException("openAccount:Class not assignable to");
		}

		try {
			// newInstance needs an accessible no-argument constructor, and this single instance
			// serves every request.
			openAccount = (OpenAccount) openAccountClass.newInstance();
		} catch (InstantiationException e) {
			log.error(e.getMessage(), e);
			throw new IllegalArgumentException("openAccount:InstantiationException");
		} catch (IllegalAccessException e) {
			log.error(e.getMessage(), e);
			throw new IllegalArgumentException("openAccount:IllegalAccessException");
		}

		log.trace("Setting openAccount class correctly");
	}

	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		doPost(req, resp);
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		String ip = req.getRemoteAddr();

		JSONObject status = new JSONObject();

		try {
			if (whiteIPList.contains(ip)) {
				String messageJson = req.getParameter("message");

				ResultStatus resultStatus = openAccount.open(req, messageJson);
				status.put("status", resultStatus.getStatus());
				status.put("message", resultStatus.getMsg());

			} else {
				status.put("status", StatusCode.SERVICE_UNAUTHORIZED);
				status.put("message", "the service is not authorized");
			}
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			status.put("status", StatusCode.EXCEPTION);
			status.put("message", ex.getMessage());
		}

		String strMessage = status.toString();
		resp.getWriter().write(strMessage);
	}
}
