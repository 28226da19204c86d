/*
 * Implementations receive the raw request and its message JSON, and report a ResultStatus.
 */
package com.gartalix.sso.user.servlet;

import com.gartalix.sso.util.ResultStatus;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Description: 同步开户
 */
public interface OpenAccount {
    ResultStatus open(HttpServletRequest request, String messageJson);
}
