/*
 * CXF inbound logging interceptor that writes to the PrintWriter it is given. Before each message
 * it also logs a marker line through log4j.
 */
package com.melvito.wire.sender.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

public class SenderLoggingInInterceptor extends LoggingInInterceptor {

	private static Logger log = Logger.getLogger(SenderLoggingInInterceptor.class);
	
	public SenderLoggingInInterceptor(PrintWriter printWriter) {
		super(printWriter);
	}
	
	@Override
	public void handleMessage(Message message) throws Fault {
		// Logs the CXF base class name, not this subclass's name, then delegates.
		log.info(LoggingInInterceptor.class.getName());
		super.handleMessage(message);
	}
}
