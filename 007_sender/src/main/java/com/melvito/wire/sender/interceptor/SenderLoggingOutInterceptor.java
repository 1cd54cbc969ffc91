/*
 * CXF outbound logging interceptor that writes to the PrintWriter it is given. Before each message
 * it also logs a marker line through log4j.
 */
package com.melvito.wire.sender.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

public class SenderLoggingOutInterceptor extends LoggingOutInterceptor {

	private static Logger log = Logger.getLogger(SenderLoggingOutInterceptor.class);
	
	public SenderLoggingOutInterceptor(PrintWriter printWriter) {
		super(printWriter);
	}
	
	@Override
	public void handleMessage(Message message) throws Fault {
		// Logs the CXF base class name, not this subclass's name, then delegates.
		log.info(LoggingOutInterceptor.class.getName());
		super.handleMessage(message);
	}
}
