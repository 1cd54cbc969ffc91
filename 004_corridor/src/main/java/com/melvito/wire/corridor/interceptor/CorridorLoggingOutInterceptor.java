/*
 * CXF outbound logging interceptor that writes to the given PrintWriter and, before the parent
 * handles each outgoing message, logs the parent class's name to this class's log4j logger.
 */
package com.melvito.wire.corridor.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

public class CorridorLoggingOutInterceptor extends LoggingOutInterceptor{

	private static Logger log = Logger.getLogger(CorridorLoggingOutInterceptor.class);
	
	public CorridorLoggingOutInterceptor(PrintWriter printWriter) {
		super(printWriter);
	}

	@Override
	public void handleMessage(Message message) throws Fault {
		log.info(LoggingOutInterceptor.class.getName());
		super.handleMessage(message);
	}
}
