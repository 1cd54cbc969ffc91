/*
 * Times and logs service calls: entry stores the start time for the current thread, exit logs the
 * elapsed whole seconds, and a failure logs only the message unless DEBUG is on.
 */
package com.melvito.wire.beneficiary.aop;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;

/**
 * Advice methods for timing and logging service calls; logAfter reads the start time that
 * logBefore stored for the same thread.
 */
public class BeneficiaryClientLoggingAspect {
    private static Logger log = Logger.getLogger(BeneficiaryClientLoggingAspect.class);

    /**
     * One slot per thread, so concurrent calls keep separate start times; logAfter unboxes it, so
     * without logBefore on that thread it throws NullPointerException.
     */
    ThreadLocal<Long> startTime = new ThreadLocal<Long>();

    public void logBefore(JoinPoint joinpoint) {
        startTime.set(System.currentTimeMillis());
        log.info("");
        log.info("BEGIN " + joinpoint.getSignature().getName());
    }
    
    public void logAfter(JoinPoint joinpoint) {
        long stopTime = System.currentTimeMillis();
        // Integer division truncates to whole seconds: 2500 ms logs as 2, and anything under 1000
        // ms logs as 0.
        long elapsedTime = (stopTime - startTime.get()) / 1000;
        log.info("EXIT " + joinpoint.getSignature().getName());
        log.info("Time Taken By '" + joinpoint.getSignature().getName().trim() + "' Service : " + elapsedTime + " Seconds.");
    }
    
    public void logException(JoinPoint joinpoint, Throwable error) {
        log.error("'" + joinpoint.getSignature().getName().trim() + "' Service execution failed. Enable DEBUG mode to view full stacktrace.");
        log.error(error.getMessage());
        log.debug("StackTrace", error);
    }
    
}
