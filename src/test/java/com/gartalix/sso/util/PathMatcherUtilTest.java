/*
 * Tests PathMatcherUtil.match(pattern, path): "**" matches deeper segments, a trailing slash on
 * either argument is ignored, and a different first segment fails.
 */
package com.gartalix.sso.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PathMatcherUtilTest {

	@Test
	public void matchRules() {
		assertTrue(PathMatcherUtil.match("/public/**", "/public/a/b"));
		assertTrue(PathMatcherUtil.match("/a/", "/a"));
		assertTrue(PathMatcherUtil.match("/a", "/a/"));
		assertFalse(PathMatcherUtil.match("/public/**", "/other/a"));
	}
}
