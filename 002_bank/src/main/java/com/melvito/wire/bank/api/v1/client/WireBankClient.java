package com.melvito.wire.bank.api.v1.client;

import com.melvito.wire.api.AbstractClient;
import com.melvito.wire.bank.api.v1.model.Bank;
import com.melvito.wire.bank.api.v1.model.Branches;
import com.melvito.wire.bank.api.v1.model.RoutingNumberBanks;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.interceptor.TLSInterceptor;

import javax.ws.rs.core.Response;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.client.ClientWebApplicationException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Each operation sets the resource path, issues a GET, and passes the reply through
 * validateResponse before returning or parsing it.
 */
public class WireBankClient extends AbstractClient {

	private static final String BANK_CLIENT_CONFIG_FILE = "bank-api-context.xml";
	private static ClassPathXmlApplicationContext ctx = null;

	/**
	 * Unlike the URL constructor, this one does not call createClient.
	 */
	protected WireBankClient() {
	}

	private WireBankClient(String url) {
		createClient(url);
	}

	/**
	 * Returns the client bean from the Spring context, loading the context
	 * on first use.
	 * 
	 * @return Bank Client Bean
	 */
	public static synchronized WireBankClient getInstance() {
		// The context is loaded once and kept in a static field. Later calls reuse it and only
		// look up the bean again.
		if (ctx == null) {
			synchronized (WireBankClient.class) {
				// The method is already synchronized, so this inner check runs for one thread at a
				// time.
				if (ctx == null) {
					ctx = new ClassPathXmlApplicationContext(BANK_CLIENT_CONFIG_FILE);
				}
			}
		}
		// The caller gets whatever the context holds under the name wireBankClient.
		return (WireBankClient) ctx.getBean("wireBankClient");
	}



	/**
	 * This method verifies IBAN and returns the corresponding BIC information
	 * embedded in the Response Object
	 * 
	 * @param iban
	 * @return Response
	 * @throws WireException
	 */
	public Response validateIBAN(String iban) throws WireException {
		// Path segments, in order: bank, iban, then the supplied IBAN.
		setClientResourcePath("bank", "iban", iban);
		Response response = client.get();
		response = validateResponse(response);
		return response;
	}

	/**
	 * This method verifies IBAN and returns the corresponding BIC information
	 * parsed from the Response Object in a defined format
	 * 
	 * @param iban
	 * @return Bank bankDetails
	 * @throws WireException
	 */
	public Bank validateIBANtoGetBankDetails(String iban)
			throws WireException {

		Bank bankDetails;
		try {

			Response response = validateIBAN(iban);

			// The bank details are parsed from the entity's string form.
			bankDetails = mapper.readValue(response.getEntity().toString(), Bank.class);

		} catch (ClientWebApplicationException ce) {
			// Connection failures get a fixed message. This clause must stay ahead of the generic
			// Exception clause.
			throw new WireException(
					"Platform connection issue: Could not send message", ce);
		} catch (Exception e) {
			// This also catches a WireException from validateIBAN and any parse error, and rewraps
			// each with its own message.
			throw new WireException(e.getMessage(), e);
		}
		return bankDetails;
	}

	/**
	 * This method verifies BIC and returns the corresponding BIC information
	 * embedded in the Response Object
	 * 
	 * @param swiftCode
	 * @param countryCode
	 * @return Response
	 * @throws WireException
	 */
	public Response validateSwiftCode(String swiftCode, String countryCode)
			throws WireException {
		// The country code comes before the swift code in the path.
		setClientResourcePath("bank", "country", countryCode,
				"swift", swiftCode);
		Response response = client.get();
		response = validateResponse(response);
		return response;
	}

	/**
	 * This method verifies BIC and returns the corresponding Bank information
	 * parsed from the Response Object in a defined format
	 * 
	 * @param swiftCode
	 * @param countryCode
	 * @return Branches bankandbranchdetails
	 * @throws WireException
	 */
	public Branches validateSwiftCodeToGetBankBranchDetails(String swiftCode,
			String countryCode) throws WireException {
		Branches bankandbranchdetails;
		try {
			Response response = validateSwiftCode(swiftCode, countryCode);
			bankandbranchdetails = mapper
					.readValue(response.getEntity().toString(),
							Branches.class);
		} catch (ClientWebApplicationException ce) {
			throw new WireException(
					"Platform connection issue: Could not send message", ce);
		} catch (Exception e) {
			throw new WireException(e.getMessage(), e);
		}

		return bankandbranchdetails;
	}

	/**
	 * This method verifies ABA (Routing Number) and returns the corresponding
	 * BIC information embedded in the Response Object
	 * 
	 * @param abaNumber
	 * @return Response
	 * @throws WireException
	 */
	public Response validateABA(String abaNumber) throws WireException {
		setClientResourcePath("bank", "aba", abaNumber);
		Response response = client.get();
		response = validateResponse(response);
		return response;
	}

	/**
	 * This method verifies ABA (Routing Number) and returns the corresponding
	 * Bank information parsed from the Response Object in a defined format
	 * 
	 * @param abaNumber
	 * @return RoutingNumberBanks routingNumbers
	 * @throws WireException
	 */
	public RoutingNumberBanks validateABAtoGetRoutingNumber(String abaNumber)
			throws WireException {

		RoutingNumberBanks routingNumbers;
		try {
			// Calls the Bank-API with the supplied ABA (Routing Number)
			Response response = validateABA(abaNumber);
			// A parse failure here lands in the generic handler below.
			routingNumbers = mapper
					.readValue(response.getEntity().toString(),
							RoutingNumberBanks.class);
		} catch (ClientWebApplicationException ce) {
			throw new WireException(
					"Platform connection issue: Could not send message", ce);
		} catch (Exception e) {
			throw new WireException(e.getMessage(), e);
		}
		return routingNumbers;
	}

	/**
	 * This method verifies the Health of the Service
	 * 
	 * @return Response
	 * @throws WireException
	 */
	public Response bankHealth() throws WireException {
		setClientResourcePath("bank", "health");
		Response response = client.get();
		response = validateResponse(response);
		return response;
	}

	/**
	 * This needs ctx, which only getInstance loads. The interceptor is looked up by type on first
	 * use, then cached in the inherited field.
	 */
	protected TLSInterceptor getTlsInterceptor() {
		if (tlsInterceptor == null) {
			tlsInterceptor = ctx.getBean(TLSInterceptor.class);
		}
		return tlsInterceptor;
	}

	protected LoggingInInterceptor getLoggingInInterceptor() {
		// The interceptor is looked up by bean name on first use, then cached.
		if (loggingInInterceptor == null) {
			loggingInInterceptor = (LoggingInInterceptor) ctx
					.getBean("loggingInInterceptor");
		}
		return loggingInInterceptor;
	}

	protected LoggingOutInterceptor getLoggingOutInterceptor() {
		// The interceptor is looked up by bean name on first use, then cached.
		if (loggingOutInterceptor == null) {
			loggingOutInterceptor = (LoggingOutInterceptor) ctx
					.getBean("loggingOutInterceptor");
		}
		return loggingOutInterceptor;
	}

}
