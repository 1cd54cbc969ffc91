/*
 * CXF inbound logging interceptor that writes to the given PrintWriter and, before the parent
 * handles each message, logs the parent class's name to this class's log4j logger.
 */
package com.melvito.wire.corridor.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

public class CorridorLoggingInInterceptor extends LoggingInInterceptor{

	private static Logger log = Logger.getLogger(CorridorLoggingInInterceptor.class);
	
	public CorridorLoggingInInterceptor(PrintWriter printWriter) {
		super(printWriter);
	}
	
	@Override
	public void handleMessage(Message message) throws Fault {
		log.info(LoggingInInterceptor.class.getName());
		super.handleMessage(message);
	}
}
