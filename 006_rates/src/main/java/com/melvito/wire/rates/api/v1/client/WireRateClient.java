/*
 * Requests rate quotations from the rates service through the client set up by AbstractClient.
 * Instances and their interceptors come as beans from one Spring context loaded from
 * rates-api-context.xml. getInstance must run before any interceptor getter, since those read the
 * static context. A quotation call sets the path and query, sends a GET, validates the response,
 * maps its entity to a Quotation and wraps any failure in WireException.
 */
package com.melvito.wire.rates.api.v1.client;

import com.melvito.wire.api.AbstractClient;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.interceptor.TLSInterceptor;
import com.melvito.wire.rates.api.v1.model.Quotation;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.Response;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.client.ClientWebApplicationException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Client for consuming the rates-api.
 * Instances are obtained as beans from a lazily created application context.
 */
public class WireRateClient extends AbstractClient {

	private static final String RATES_CLIENT_CONFIG_FILE = "rates-api-context.xml";
	/**
	 * Created on the first getInstance call and shared by every instance afterwards.
	 */
	private static ClassPathXmlApplicationContext ctx = null;

	protected WireRateClient() {
		super();
	}

	private WireRateClient(String url) {
		super();
		createClient(url);
	}

	public static synchronized WireRateClient getInstance() {
		if (ctx == null) {
			synchronized (WireRateClient.class) {
				if (ctx == null) {
					// Later calls skip this branch and reuse the loaded context.
					ctx = new ClassPathXmlApplicationContext(RATES_CLIENT_CONFIG_FILE);
				}
			}
		}
		return (WireRateClient) ctx.getBean("wireRateClient");
	}
	
	/**
	 * Requests a rate quotation for the given customer and returns it.
	 */
	public Quotation getRateQuoteForCustomer(String custId, String baseCurrency, String quoteCurrency,
			 String amount, String side) throws WireException {
		// Path segments go in this order, for example customer C1, USD and EUR give rate,
		// customer, C1, quotation, USD, EUR.
		this.setClientResourcePath("rate", "customer", custId,
				"quotation", baseCurrency, quoteCurrency);
		// Amount and side are sent as query parameters rather than path segments.
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("amount", amount);
		queryParams.put("side", side);
		this.setClientQueryPath(queryParams);
		Response response;
		try {
			response = client.get();
			response = validateResponse(response);
			Quotation quotation = mapper.readValue(response.getEntity().toString(),
					Quotation.class);
			return quotation;
		} catch (ClientWebApplicationException ce) {
			throw new WireException("Platform connection issue: Could not send message", ce);
		} catch (Exception e) {
			throw new WireException(e.getMessage(), e);
		}

	}
	
	@Override
	protected TLSInterceptor getTlsInterceptor() {
		// Fetched once from the context and cached in the inherited field.
		if (tlsInterceptor == null)
			tlsInterceptor = ctx.getBean(TLSInterceptor.class);
		
		return tlsInterceptor;
	}

	@Override
	protected LoggingInInterceptor getLoggingInInterceptor() {
		if (loggingInInterceptor == null)
			loggingInInterceptor = (LoggingInInterceptor) ctx
					.getBean("loggingInInterceptor");
		return loggingInInterceptor;
	}

	@Override
	protected LoggingOutInterceptor getLoggingOutInterceptor() {
		if (loggingOutInterceptor == null)
			loggingOutInterceptor = (LoggingOutInterceptor) ctx
					.getBean("loggingOutInterceptor");
		return loggingOutInterceptor;
	}

}
