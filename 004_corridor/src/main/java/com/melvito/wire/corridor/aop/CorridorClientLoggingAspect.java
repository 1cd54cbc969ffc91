/*
 * Advice methods that log service calls: logBefore stores a per-thread start time and logs entry,
 * logAfter logs exit and elapsed time, and logException logs the error, with the stack trace only
 * at DEBUG.
 */
package com.melvito.wire.corridor.aop;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;

public class CorridorClientLoggingAspect {

	private static Logger log = Logger.getLogger(CorridorClientLoggingAspect.class);
	
	ThreadLocal<Long> startTime = new ThreadLocal<Long>();

	public void logBefore(JoinPoint joinpoint) {
		startTime.set(System.currentTimeMillis());
		log.info("");
		log.info("BEGIN " + joinpoint.getSignature().getName());
	}

	public void logAfter(JoinPoint joinpoint) {
		long stopTime = System.currentTimeMillis();
		// Needs logBefore to have run on this thread first. Integer division truncates to whole
		// seconds, so 1999 ms logs 1 and anything under 1000 ms logs 0.
		long elapsedTime = (stopTime - startTime.get())/1000;
		log.info("EXIT "+joinpoint.getSignature().getName());
		log.info("Time Taken By '"+joinpoint.getSignature().getName().trim()+"' Service : " + elapsedTime + " Seconds.");
	}
 
	public void logException(JoinPoint joinpoint, Throwable error) {
		log.error("'"+joinpoint.getSignature().getName().trim()+"' Service execution failed. Enable DEBUG mode to view full stacktrace.");
		log.error(error.getMessage());
		log.debug("StackTrace", error);
	}
}
