/*
 * Logs inbound CXF messages to the given PrintWriter through LoggingInInterceptor. First writes
 * that parent class name to log4j at info level.
 */
package com.melvito.wire.rates.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

/**
 * 
 * Logging interceptor for incoming messages.
 * 
 *
 */
public class RatesLoggingInInterceptor extends LoggingInInterceptor {
	private static Logger log = Logger.getLogger(RatesLoggingInInterceptor.class);
	
	public RatesLoggingInInterceptor(PrintWriter printWriter) {
		super(printWriter);
	}
	
	@Override
	public void handleMessage(Message message) throws Fault {
		// Logs the parent class name, not this subclass.
		log.info(LoggingInInterceptor.class.getName());
		super.handleMessage(message);
	}
}
