/*
 * Calls a fixed-order REST service for a customer through a client taken from a Spring context
 * loaded from order-api-context.xml. getInstance builds that shared context once and returns its
 * wireOrderClient bean. The interceptor getters later pull more beans from the same context, so
 * getInstance must run before them. The two-argument createFixedOrder posts the order, reads the
 * returned entity as a FixedOrder and gives back its id.
 */
package com.melvito.wire.order.api.v1.client;

import com.melvito.wire.api.AbstractClient;
import com.melvito.wire.exception.WireException;
import com.melvito.wire.interceptor.TLSInterceptor;
import com.melvito.wire.order.api.v1.model.FixedOrder;
import com.melvito.wire.order.api.v1.model.FixedOrderDetails;

import javax.ws.rs.core.Response;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.client.ClientWebApplicationException;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class WireOrderClient extends AbstractClient {

    private static final String ORDER_CLIENT_CONFIG_FILE = "order-api-context.xml";
    
    /**
     * Shared by every instance and null until the first getInstance call.
     */
    private static ClassPathXmlApplicationContext ctx = null;

    // Default constructor required for spring instantiation
    protected WireOrderClient(){
    };

    private WireOrderClient(String baseURL) {
        createClient(baseURL);
    }

    public static synchronized WireOrderClient getInstance() {
        if (ctx == null) {
            synchronized (WireOrderClient.class) {
                if (ctx == null) {
                    ctx = new ClassPathXmlApplicationContext(ORDER_CLIENT_CONFIG_FILE);
                }
            }
        }
        // Whether repeated calls return one object depends on the bean's scope in the XML.
        return (WireOrderClient) ctx.getBean("wireOrderClient");
    }

    public  Response createFixedOrder(String customerId, FixedOrderDetails fixedOrder, String opId)
            throws WireException {
        // Sets the resource path from these segments before the post that uses it.
        this.setClientResourcePath("fixedorder","customer",customerId,"fixedorder");
        Response response = client.post(fixedOrder);

        response = validateResponse(response);

        return response;
    }
    
    public  String createFixedOrder(String customerId, FixedOrderDetails fixedOrder)
            throws WireException {
        FixedOrder returnedOrder = null;
        try {
            Response response = createFixedOrder(customerId,fixedOrder, null);
            // The entity's text is read into a FixedOrder, so a body that does not map fails here
            // and is wrapped by the general catch below.
            returnedOrder = mapper.readValue(response.getEntity().toString(), FixedOrder.class);
            return returnedOrder.getId();
        } catch (ClientWebApplicationException ce) {
            throw new WireException("Platform connection issue: Could not send message", ce);
        } catch (Exception e) {
            throw new WireException(e.getMessage(), e);
        }
    }

    @Override
    protected TLSInterceptor getTlsInterceptor() {
        // Looked up on first use and then cached; ctx must already have been loaded by
        // getInstance.
        if(tlsInterceptor == null){
            tlsInterceptor = ctx.getBean(TLSInterceptor.class);
        }
        return tlsInterceptor;
    }

    @Override
    protected LoggingInInterceptor getLoggingInInterceptor() {
        if(loggingInInterceptor == null){
            loggingInInterceptor = (LoggingInInterceptor) ctx.getBean("loggingInInterceptor");
        }
        return loggingInInterceptor;
    }

    @Override
    protected LoggingOutInterceptor getLoggingOutInterceptor() {
        if(loggingOutInterceptor == null){
            loggingOutInterceptor = (LoggingOutInterceptor) ctx.getBean("loggingOutInterceptor");
        }
        return loggingOutInterceptor;
    }

}
