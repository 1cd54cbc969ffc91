/*
 * Adds a log4j info line before CXF's outbound logging, which then writes the outgoing message to
 * the PrintWriter passed to the constructor.
 */
package com.melvito.wire.order.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

public class OrderLoggingOutInterceptor extends LoggingOutInterceptor {

	private static Logger log = Logger.getLogger(OrderLoggingOutInterceptor.class);

	public OrderLoggingOutInterceptor(PrintWriter printWriter) {
		super(printWriter);
	}
	@Override
	public void handleMessage(Message message) throws Fault {
		// Logs the base class's name, not this subclass's.
		log.info(LoggingOutInterceptor.class.getName());
		super.handleMessage(message);		
	}

}
