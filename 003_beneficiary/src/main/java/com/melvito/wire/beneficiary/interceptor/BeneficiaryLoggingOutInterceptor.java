/*
 * A CXF outbound logging interceptor that writes outgoing messages to the given PrintWriter,
 * adding a log4j line each time a message is handled.
 */
package com.melvito.wire.beneficiary.interceptor;

import java.io.PrintWriter;

import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.message.Message;
import org.apache.log4j.Logger;

public class BeneficiaryLoggingOutInterceptor extends LoggingOutInterceptor {

    private static Logger  log = Logger.getLogger(BeneficiaryLoggingOutInterceptor.class);


    public BeneficiaryLoggingOutInterceptor (PrintWriter printWriter) {
        super(printWriter);
    }
    
    @Override
    public void handleMessage(Message message) throws Fault {
        // Logs the parent class's name, not this subclass's, before the parent does its logging.
        log.info(LoggingOutInterceptor.class.getName());
        super.handleMessage(message);
    }
}
