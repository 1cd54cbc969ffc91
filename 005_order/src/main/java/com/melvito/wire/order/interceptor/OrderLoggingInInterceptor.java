/*
 * Adds a log4j info line before CXF's inbound logging, which then writes the incoming message to
 * the PrintWriter passed to the constructor.
 */
package com.melvito.wire.order.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

public class OrderLoggingInInterceptor extends LoggingInInterceptor {

	private static Logger log = Logger.getLogger(OrderLoggingInInterceptor.class);

	public OrderLoggingInInterceptor(PrintWriter printWriter) {
		super(printWriter);
	}
	@Override
	public void handleMessage(Message message) throws Fault {
		// Logs the base class's name, not this subclass's.
		log.info(LoggingInInterceptor.class.getName());
		super.handleMessage(message);		
	}

}
