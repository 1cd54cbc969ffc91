/*
 * Logs outbound CXF messages to the given PrintWriter through LoggingOutInterceptor. First writes
 * that parent class name to log4j at info level.
 */
package com.melvito.wire.rates.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

/**
 * 
 * Logging interceptor for outgoing messages.
 * 
 *
 */
public class RatesLoggingOutInterceptor extends LoggingOutInterceptor {
	private static Logger log = Logger.getLogger(RatesLoggingOutInterceptor.class);
	
	public RatesLoggingOutInterceptor(PrintWriter printWriter) {
		super(printWriter);
	}

	@Override
	public void handleMessage(Message message) throws Fault {
		// Logs the parent class name, not this subclass.
		log.info(LoggingOutInterceptor.class.getName());
		super.handleMessage(message);
	}

}
