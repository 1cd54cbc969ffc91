/*
 * REST client for sender resources. getInstance loads a shared Spring context and returns its
 * wireSenderClient bean. Each call sets the resource path on the inherited client, sends GET or
 * POST, passes the reply through validateResponse and reads the entity text as JSON into a Sender.
 * Failures are rethrown as WireException. The interceptor getters read the static context that
 * getInstance assigns.
 */
package com.melvito.wire.sender.api.v1.client;

import com.melvito.wire.api.AbstractClient;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.interceptor.TLSInterceptor;
import com.melvito.wire.sender.api.v1.model.Sender;

import javax.ws.rs.core.Response;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.client.ClientWebApplicationException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class WireSenderClient extends AbstractClient {

	private static final String SENDER_CLIENT_CONFIG_FILE = "sender-api-context.xml";
	private static ClassPathXmlApplicationContext ctx = null;

	/**
	 * Builds no client here, unlike the URL constructor.
	 */
	protected WireSenderClient() {
	}

	private WireSenderClient(String url) {
		createClient(url);
	}

	// The client instance is a bean of a lazily created, shared Spring context.
	public static synchronized WireSenderClient getInstance() {
		// Checks again inside the class lock, so only one context is ever built.
		if (null == ctx) {
			synchronized (WireSenderClient.class) {
				if (ctx == null)
					ctx = new ClassPathXmlApplicationContext(SENDER_CLIENT_CONFIG_FILE);
			}
		}
		return (WireSenderClient) ctx.getBean("wireSenderClient");
	}

	public Response validateSender(String customerId, String senderId) throws WireException {
		// The path segments go in order: sender, customer, the customer id, sender, the sender id.
		setClientResourcePath("sender", "customer", customerId, "sender", senderId);
		Response response = client.get();
		response = validateResponse(response);
		return response;
	}

	public Sender findBySenderId(String customerId, String senderId) throws WireException {
		Sender sender = null;
		try {
			Response response = validateSender(customerId, senderId);
			response = validateResponse(response);
			sender = mapper.readValue(response.getEntity().toString(), Sender.class);
		} catch (ClientWebApplicationException ce) {
			throw new WireException("Platform connection issue: Could not send message", ce);
		} catch (Exception e) {
			// Every other failure is rewrapped with its own message, including a WireException
			// from validateResponse and a JSON mapping error.
			throw new WireException(e.getMessage(), e);
		}
		return sender;
	}

	public String createSender(String customerId, Sender sender) throws WireException {
		String senderId = null;
		setClientResourcePath("sender", "customer", customerId, "sender");
		try {
			Response response = client.post(sender);
			response = validateResponse(response);
			// The reply body is parsed as a full Sender, but only its senderId is kept.
			senderId = mapper.readValue(response.getEntity().toString(), Sender.class).getSenderId();
		} catch (ClientWebApplicationException ce) {
			throw new WireException("Platform connection issue: Could not send message", ce);
		} catch (Exception e) {
			throw new WireException(e.getMessage(), e);
		}
		return senderId;
	}

	protected TLSInterceptor getTlsInterceptor() {
		if (null == tlsInterceptor) {
			// Looked up by type on first use and cached in the inherited field, so later calls
			// skip the context.
			tlsInterceptor = ctx.getBean(TLSInterceptor.class);
		}
		return tlsInterceptor;
	}

	protected LoggingInInterceptor getLoggingInInterceptor() {
		if (null == loggingInInterceptor) {
			// Looked up by bean name, unlike the TLS interceptor, and cast to the CXF type.
			loggingInInterceptor = (LoggingInInterceptor) ctx.getBean("loggingInInterceptor");
		}
		return loggingInInterceptor;
	}

	protected LoggingOutInterceptor getLoggingOutInterceptor() {
		if (null == loggingOutInterceptor) {
			loggingOutInterceptor = (LoggingOutInterceptor) ctx.getBean("loggingOutInterceptor");
		}
		return loggingOutInterceptor;
	}

}
