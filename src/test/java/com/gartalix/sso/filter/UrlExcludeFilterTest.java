/*
 * Tests UrlExcludeFilter, whose "urlExcludePattern" init parameter holds patterns separated by
 * ";". The test expects a request whose path matches one of them to be forwarded to that path
 * without calling the chain, and any other request to go down the chain. Init without the
 * parameter must throw IllegalArgumentException.
 */
package com.gartalix.sso.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class UrlExcludeFilterTest {

	@Test
	public void matchingPathIsForwardedAndOthersGoDownTheChain() throws Exception {
		MockFilterConfig config = new MockFilterConfig();
		config.addInitParameter("urlExcludePattern", "/userPusher;/public/**");
		UrlExcludeFilter filter = new UrlExcludeFilter();
		filter.init(config);

		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setServletPath("/public");
		request.setPathInfo("/a/b");
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, response, chain);
		assertEquals("/public/a/b", response.getForwardedUrl());
		// The mock chain's request stays null unless the filter calls the chain.
		assertNull(chain.getRequest());

		// The path info "/a/b" carries over from the first request, so the path now starts with
		// "/other" and matches neither pattern.
		request.setServletPath("/other");
		// A fresh response and chain keep the first forward from showing up in these asserts.
		response = new MockHttpServletResponse();
		chain = new MockFilterChain();
		filter.doFilter(request, response, chain);
		assertNull(response.getForwardedUrl());
		assertNotNull(chain.getRequest());
	}

	@Test(expected = IllegalArgumentException.class)
	public void initWithoutPatternThrows() throws Exception {
		new UrlExcludeFilter().init(new MockFilterConfig());
	}
}
