/*
 * Extends CXF inbound message logging: each incoming message first gets a log4j marker line, then
 * the parent logs the message itself to the PrintWriter given at construction.
 */
package com.melvito.wire.bank.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

/**
 * Inheriting LoggingInInterceptor to enable the CXF log
 * 
 */
public class BankLoggingInInterceptor extends LoggingInInterceptor{
	private static Logger log = Logger.getLogger(BankLoggingInInterceptor.class);
	public  BankLoggingInInterceptor(PrintWriter printWriter) {
        super(printWriter);
    }
    
    @Override
    public void handleMessage(Message message) throws Fault {
    	// The marker is the parent class's name, not this subclass's, and is written before
    	// delegating.
    	log.info(LoggingInInterceptor.class.getName());
        super.handleMessage(message);
    }
}
