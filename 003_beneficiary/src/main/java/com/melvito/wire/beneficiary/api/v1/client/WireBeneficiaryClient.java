/*
 * Calls the remote beneficiary service over the HTTP client and mapper it inherits, and turns
 * responses into model objects. Each request method first sets the resource path (and, where used,
 * query parameters) on that shared client, then issues GET or POST, then checks the response
 * through validateResponse. It then parses the entity string as JSON. Connection faults and other
 * exceptions are rethrown as WireException. Instances normally come from a Spring context loaded
 * once into a static field, and the interceptor getters read their beans from that same context.
 */
package com.melvito.wire.beneficiary.api.v1.client;

import com.melvito.wire.api.AbstractClient;
import com.melvito.wire.beneficiary.api.v1.model.Beneficiary;
import com.melvito.wire.beneficiary.api.v1.model.BeneficiaryRequiredDetail;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.interceptor.TLSInterceptor;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.Response;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.client.ClientWebApplicationException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class WireBeneficiaryClient extends AbstractClient{
    private static final String BENEFICIARY_CLIENT_CONFIG_FILE = "beneficiary-api-context.xml";
    
    /**
     * Loaded on the first getInstance call and shared by every instance; the interceptor getters
     * below read from it, so they need getInstance to have run.
     */
    private static ClassPathXmlApplicationContext ctx = null;
    
    protected WireBeneficiaryClient() {

    }
    
    public WireBeneficiaryClient(String url) {
        createClient(url);
    }
    
    public static synchronized WireBeneficiaryClient getInstance() {
        if (ctx == null) {
            synchronized(WireBeneficiaryClient.class) {
                if (ctx == null) {
                    ctx = new ClassPathXmlApplicationContext(BENEFICIARY_CLIENT_CONFIG_FILE);
                }
            }
        }
        // Each call looks the bean up again, so whether callers share one client object depends on
        // the bean's scope in the context file.
        return ((WireBeneficiaryClient)ctx.getBean("wireBeneficiaryClient"));
    }
    
    /**
     * Path segments are beneficiary, required_detail, then the two codes. Any WireException from
     * validateResponse falls into the generic catch and is wrapped again, keeping its message.
     */
    public BeneficiaryRequiredDetail getRequiredBeneficiary(String currencyCode, String countryCode) throws WireException {
        BeneficiaryRequiredDetail requiredDetail = null;
        Response response = null;
        try {

            // The path is set on the shared inherited client, so it must run right before the get
            // that uses it.
            setClientResourcePath("beneficiary","required_detail", currencyCode, countryCode);

            response = client.get();
            response = validateResponse(response);

            requiredDetail = 
                    mapper.readValue(response.getEntity().toString(), BeneficiaryRequiredDetail.class);
        } catch(ClientWebApplicationException ce) {
            throw new WireException("Platform connection issue: Could not send message", ce);
        } catch (Exception e) {
            throw new WireException(e.getMessage(), e);
        }
        return requiredDetail;
    }

    /**
     * Unlike the two-code overload, this one labels each value with its own segment and adds a
     * countryOfResidence query parameter. Setup runs outside the try, so failures there are not
     * wrapped.
     */
    public BeneficiaryRequiredDetail getRequiredBeneficiary(String customerId, 
                                                            String currencyCode, 
                                                            String countryCode, 
                                                            String countryOfResidence) throws WireException {
        BeneficiaryRequiredDetail requiredDetail = null;

        setClientResourcePath("beneficiary","required_detail", "customer", customerId, 
                                           "currency", currencyCode, "country", countryCode);
        
        Map<String, Object> queryparams = new HashMap<String, Object> ();
        queryparams.put("countryOfResidence", countryOfResidence);
        setClientQueryPath(queryparams);
                          
        try {

            Response response = client.get();
            response = validateResponse(response);
            // A non-200 status left after validation is parsed as an error body, and its message
            // is thrown with the status text as the code, for example "404".
            if(response.getStatus() != Response.Status.OK.getStatusCode()) {
                com.melvito.wire.model.Error beneError = 
                    mapper.readValue(response.getEntity().toString(), com.melvito.wire.model.Error.class);
                throw new WireException(response.getStatus()+"",beneError.getMessage());
            }
            requiredDetail = 
                    mapper.readValue(response.getEntity().toString(), BeneficiaryRequiredDetail.class);
        } catch(ClientWebApplicationException ce) {
            throw new WireException("Platform connection issue: Could not send message", ce);
        }catch(WireException e){
            throw new WireException(e.getErrorCode(), e.getErrorMessage());
        } catch (Exception e) {
            throw new WireException(e.getMessage(), e);
        }
        return requiredDetail;
    }
    
    /**
     * Same request and error handling as the previous overload, but with no query parameter added.
     */
    public BeneficiaryRequiredDetail getRequiredBeneficiary(String customerId, 
                                                            String currencyCode, 
                                                            String countryCode) throws WireException {
        BeneficiaryRequiredDetail requiredDetail = null;

        setClientResourcePath("beneficiary","required_detail", "customer", customerId, 
                                           "currency", currencyCode, "country", countryCode);
        
        
                          
        try {

            Response response = client.get();
            response = validateResponse(response);
            if(response.getStatus() != Response.Status.OK.getStatusCode()) {
                com.melvito.wire.model.Error beneError = 
                    mapper.readValue(response.getEntity().toString(), com.melvito.wire.model.Error.class);
                throw new WireException(response.getStatus()+"",beneError.getMessage());
            }
            requiredDetail = 
                    mapper.readValue(response.getEntity().toString(), BeneficiaryRequiredDetail.class);
        } catch(ClientWebApplicationException ce) {
            throw new WireException("Platform connection issue: Could not send message", ce);
        }catch(WireException e){
            throw new WireException(e.getErrorCode(), e.getErrorMessage());
        } catch (Exception e) {
            throw new WireException(e.getMessage(), e);
        }
        return requiredDetail;
    }
    
    /**
     * Posts the beneficiary under the customer's path and returns the id from the echoed body. No
     * throws clause is needed, so WireException must be unchecked.
     */
    public String postBeneficiary(String customerId, Beneficiary beneficiary) {
        String beneId = null;
        setClientResourcePath("beneficiary", customerId, "beneficiary");
        try {
            Response response = client.post(beneficiary);
            response = validateResponse(response);
            // The response body is read back as a Beneficiary, and only its id is kept; a body
            // without an id gives null.
            beneId = mapper.readValue(response.getEntity().toString(), Beneficiary.class).getId();
        } catch(ClientWebApplicationException ce) {
            throw new WireException("Platform connection issue: Could not send message", ce);
        } catch (Exception e) {
            throw new WireException(e.getMessage(), e);
        }
        return beneId;
    }

    /**
     * Fetched from the static context on first use and cached in the inherited field; later calls
     * return the cached instance.
     */
    protected TLSInterceptor getTlsInterceptor() {
        if(tlsInterceptor == null) {
            tlsInterceptor = ctx.getBean(TLSInterceptor.class);
        }
        return tlsInterceptor;
    }
   
    protected LoggingInInterceptor getLoggingInInterceptor() {
        if(loggingInInterceptor == null) {
            loggingInInterceptor = (LoggingInInterceptor)ctx.getBean("loggingInInterceptor");
        }
        return loggingInInterceptor;
    }
    
    protected LoggingOutInterceptor getLoggingOutInterceptor() {
        if(loggingOutInterceptor == null) {
            loggingOutInterceptor = (LoggingOutInterceptor)ctx.getBean("loggingOutInterceptor");
        }
        return loggingOutInterceptor;
    }
}
