/*
 * Times and logs calls by join point: logBefore records a start time for the current thread,
 * logAfter logs the exit and elapsed seconds, and logException logs a failure message, keeping the
 * full stack trace at debug level.
 */
package com.melvito.wire.order.aop;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;

public class OrderClientLoggingAspect {
	private static Logger log = Logger.getLogger(OrderClientLoggingAspect.class);

	ThreadLocal<Long> startTime = new ThreadLocal<Long>();

	public void logBefore(JoinPoint joinpoint) {
		startTime.set(System.currentTimeMillis());

		log.info("");
		log.info("BEGIN " + joinpoint.getSignature().getName());
	}

	public void logAfter(JoinPoint joinpoint) {
		long stopTime = System.currentTimeMillis();
		// Integer division truncates to whole seconds, so 1999 ms logs as 1; the start time must
		// have been set by logBefore on this same thread.
		long elapsedTime = (stopTime - startTime.get()) / 1000;

		log.info("EXIT " + joinpoint.getSignature().getName());
		log.info("Time Taken By " + "'" + joinpoint.getSignature().getName().trim() + "'" + " Service : "
				+ elapsedTime + " Seconds" + ".");
	}

	public void logException(JoinPoint joinpoint, Throwable error) {
		log.error("'" + joinpoint.getSignature().getName().trim()
				+ "' Service execution failed. Enable DEBUG mode to view full stacktrace.");
		log.error(error.getMessage());
		log.debug("StackTrace", error);
	}
}
