/*
 * Logs the start, the end with elapsed time, and any failure of an advised call. logBefore stores
 * the start time in a per-thread slot that logAfter reads, so logAfter must follow logBefore on
 * the same thread; otherwise the slot holds null.
 */
package com.melvito.wire.rates.aop;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;

public class RateClientLoggingAspect {

	private static Logger log = Logger.getLogger(RateClientLoggingAspect.class);

	ThreadLocal<Long> startTime = new ThreadLocal<Long>();
	
	public void logBefore(JoinPoint joinPoint) {
		startTime.set(System.currentTimeMillis());
		log.info("");
		log.info("BEGIN " + joinPoint.getSignature().getName());
	}

	public void logAfter(JoinPoint joinPoint){

		long stopTime=System.currentTimeMillis();
		// Integer division truncates to whole seconds, so a 1999 ms call reports 1 and anything
		// under 1000 ms reports 0.
		long elapsedTime = (stopTime-startTime.get())/1000;
		
		log.info("EXIT " + joinPoint.getSignature().getName());
		log.info("Time Taken By '" + joinPoint.getSignature().getName().trim() 
				+ "' Service : "+elapsedTime +" Seconds.");
	}

	public void logException(JoinPoint joinPoint, Throwable error){
		
		log.error("'" + joinPoint.getSignature().getName().trim() 
				+ "' Service execution failed. "
				+ "Enable DEBUG mode to view full stacktrace.");
		
		// Only the message is logged at error level; the full stack trace appears at debug level.
		log.error(error.getMessage());
		log.debug("StackTrace", error);
	}
}
