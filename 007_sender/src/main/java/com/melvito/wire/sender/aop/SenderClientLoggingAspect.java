/*
 * Times and logs calls it is attached to: logBefore records the start and logs a blank line and a
 * BEGIN line, logAfter logs EXIT and the elapsed seconds, and logException logs the failure.
 * logBefore must run on a thread before logAfter does.
 */
package com.melvito.wire.sender.aop;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;

/**
 * startTime is set by logBefore and read by logAfter per thread, so calls on other threads don't
 * disturb it.
 */
public class SenderClientLoggingAspect {
	private static Logger log = Logger.getLogger(SenderClientLoggingAspect.class);
	ThreadLocal<Long> startTime = new ThreadLocal<Long>();

	public void logBefore(JoinPoint joinpoint) {
		startTime.set(System.currentTimeMillis());
		log.info("");
		log.info("BEGIN " + joinpoint.getSignature().getName());

	}

	public void logAfter(JoinPoint joinpoint) {
		long stopTime = System.currentTimeMillis();
		// Integer division truncates to whole seconds, so 1999 ms reports 1. If logBefore never
		// ran on this thread, get() returns null and unboxing it throws NullPointerException.
		long elapsedTime = (stopTime - startTime.get()) / 1000;
		log.info("EXIT " + joinpoint.getSignature().getName());
		log.info("Time Taken By '" + joinpoint.getSignature().getName().trim() + "' Service : "
				+ elapsedTime + " Seconds.");
	}

	public void logException(JoinPoint joinpoint, Throwable error) {
		log.error("'" + joinpoint.getSignature().getName().trim()
				+ "' Service execution failed. Enable DEBUG mode to view full stacktrace.");
		log.error(error.getMessage());
		// The full stack trace appears only at DEBUG level, which the error message above points
		// to.
		log.debug("StackTrace", error);
	}

}
