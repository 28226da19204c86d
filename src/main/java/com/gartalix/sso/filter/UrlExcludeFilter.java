/*
 * Lets requests whose path matches any configured Ant-style exclude pattern bypass the rest of the
 * filter chain by forwarding them straight to that same path, while other requests continue down
 * the chain. init must run first, since it fills the pattern array from the required
 * semicolon-separated urlExcludePattern parameter.
 */
package com.gartalix.sso.filter;

import com.gartalix.sso.util.PathMatcherUtil;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class UrlExcludeFilter implements Filter {

	private String[] urlExcludePatterns;

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain filterChain) throws IOException, ServletException {
		HttpServletRequest hrequest = (HttpServletRequest) request;
		String urlPath = hrequest.getServletPath();
		if (hrequest.getPathInfo() != null) {
			urlPath += hrequest.getPathInfo();
		}

		boolean matched = false;
		for (String urlExcludePattern : urlExcludePatterns) {
			if (PathMatcherUtil.match(urlExcludePattern, urlPath)) {
				matched = true;
			}
		}

		if (matched) {
			request.getRequestDispatcher(urlPath).forward(request, response);
		} else {
			filterChain.doFilter(request, response);
		}
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
		String urlExcludePattern = config.getInitParameter("urlExcludePattern");
		if (urlExcludePattern == null || urlExcludePattern.isEmpty()) {
			throw new IllegalArgumentException("urlExcludePattern");
		}
		urlExcludePatterns = urlExcludePattern.split(";");
	}
}
