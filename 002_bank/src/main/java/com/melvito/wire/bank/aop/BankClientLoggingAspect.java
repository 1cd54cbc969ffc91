package com.melvito.wire.bank.aop;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;

/**
 * The start time is kept per thread, so each logAfter reports against the logBefore of its own
 * call.
 */
public class BankClientLoggingAspect  {

	private static Logger log = Logger
			.getLogger(BankClientLoggingAspect.class);
	ThreadLocal<Long> startTime = new ThreadLocal<Long>();

	public void logBefore(JoinPoint joinpoint) {
		startTime.set(System.currentTimeMillis());
		// Blank line separates one call's entries from the previous one.
		log.info("");
		log.info("BEGIN "
				+ joinpoint.getSignature().getName());
	}

	public void logAfter(JoinPoint joinpoint) {
		long stopTime = System.currentTimeMillis();
		// Integer division truncates to whole seconds: 1500 ms logs as 1 Seconds, 999 ms as 0.
		long elapsedTime = (stopTime - startTime.get()) / 1000;
		log.info("EXIT "
				+ joinpoint.getSignature().getName());
		log.info("Time Taken By '"
				+ joinpoint.getSignature().getName().trim() + "' Service : "
				+ elapsedTime + " Seconds.");
	}

	/**
	 * Logs the failure of a service call; the full stacktrace is only
	 * written at DEBUG level.
	 * 
	 * @param joinpoint
	 * @param error
	 */
	public void logException(JoinPoint joinpoint, Throwable error) {

		log.error("'" + joinpoint.getSignature().getName().trim()
				+ "' Service execution failed. "
				+ "Enable DEBUG mode to view full stacktrace.");
		log.error(error.getMessage());
		log.debug("StackTrace", error);
	}

}
