/*
 * Matches a path against a pattern exactly or with AntPathMatcher, treating one trailing slash as
 * optional on either side; for example, pattern /login matches /login/ through the third check.
 */
package com.gartalix.sso.util;

import org.springframework.util.AntPathMatcher;
import org.springframework.util.PathMatcher;

public class PathMatcherUtil {

	private static PathMatcher pathMatcher = new AntPathMatcher();

	public static boolean match(String patternName, String lookupPath) {
		if (patternName.equals(lookupPath)) {
			return true;
		}

		if (pathMatcher.match(patternName, lookupPath)) {
			return true;
		}

		if (!patternName.endsWith("/")) {
			if (pathMatcher.match(patternName + "/", lookupPath)) {
				return true;
			}
		}

		if (!lookupPath.endsWith("/")) {
			if (pathMatcher.match(patternName, lookupPath + "/")) {
				return true;
			}
		}

		return false;
	}

}
