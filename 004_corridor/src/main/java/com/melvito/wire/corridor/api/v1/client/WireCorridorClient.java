/*
 * REST client for corridor lookups, obtained as a bean from a Spring context that getInstance
 * loads from the classpath on its first call. getCustomerCorridor points the inherited client at
 * corridor/customer/{id}, sends a GET, validates the response and maps its entity to a Corridor
 * tagged with that id. The interceptor getters read the same static context, so getInstance must
 * run before them.
 */
package com.melvito.wire.corridor.api.v1.client;

import com.melvito.wire.api.AbstractClient;
import com.melvito.wire.corridor.api.v1.model.Corridor;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.interceptor.TLSInterceptor;

import javax.ws.rs.core.Response;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.client.ClientWebApplicationException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class WireCorridorClient extends AbstractClient{

	private static final String CORRIDOR_CLIENT_CONFIG_FILE = "corridor-api-context.xml";	
	private static ClassPathXmlApplicationContext ctx = null;
	
	protected WireCorridorClient() {
	}
	
	private WireCorridorClient(String url) {
		createClient(url);
	}

	/**
	 * Builds the context only on the first call, and later calls reuse it to look up the
	 * wireCorridorClient bean.
	 */
	public static synchronized WireCorridorClient getInstance() { 
		if (ctx == null) {
			synchronized (WireCorridorClient.class) {
				if (ctx == null) {
					ctx = new ClassPathXmlApplicationContext(CORRIDOR_CLIENT_CONFIG_FILE);
				}
			}
		}
		return (WireCorridorClient)ctx.getBean("wireCorridorClient");
	}
	
	public Corridor getCustomerCorridor(String customerId) throws WireException {
		
		setClientResourcePath("corridor", "customer", customerId);
		Response response;
		try {
			response = client.get();
			response = validateResponse(response);
			// Deserializes the entity's toString() text into a Corridor, then sets the customer id
			// from the argument rather than from the payload.
			Corridor corridor = mapper.readValue(response.getEntity().toString(), Corridor.class);
			corridor.setCustomerId(customerId);
			return corridor;
		} catch( ClientWebApplicationException ce ) {
			throw new WireException( "Platform connection issue: Could not send message", ce );
		} catch( Exception e ) {
			throw new WireException( e.getMessage(), e );
		}	

	}
	
	protected TLSInterceptor getTlsInterceptor(){

		if (tlsInterceptor == null) {
			tlsInterceptor = ctx.getBean(TLSInterceptor.class);
		}
		return tlsInterceptor;
	}
	
	protected LoggingInInterceptor getLoggingInInterceptor(){

		if (loggingInInterceptor == null) {
			loggingInInterceptor = (LoggingInInterceptor) ctx.getBean("loggingInInterceptor");
		}
		return loggingInInterceptor;
	}

	protected LoggingOutInterceptor getLoggingOutInterceptor(){

		if (loggingOutInterceptor == null) {
			loggingOutInterceptor = (LoggingOutInterceptor) ctx.getBean("loggingOutInterceptor");
		}
		return loggingOutInterceptor;
	}

}
