/*
 * Builds JSON CXF web clients for subclasses and, when credentials are given, logs in first to get
 * a session token that later requests carry. The constructor prepares a Jackson provider, and each
 * createClient overload stores a configured WebClient in the shared client field. The path, query
 * and header helpers then change that same client before a request is sent. The token and customer
 * id from a login stay in fields, so later clients built by the same instance reuse them.
 * validateResponse turns any reply that is not a success into a WireException.
 */
package com.melvito.wire.api;

import com.melvito.wire.exception.WireException;
import com.melvito.wire.interceptor.TLSInterceptor;
import com.melvito.wire.model.EmailDto;
import com.melvito.wire.model.Login;
import com.melvito.wire.model.LoginError;
import com.melvito.wire.model.LoginResponse;
import com.melvito.wire.model.Password;
import com.melvito.wire.util.PropertyFileReader;

import java.util.Collections;
import java.util.Map;
import java.util.Map.Entry;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxrs.client.ClientConfiguration;
import org.apache.cxf.jaxrs.client.WebClient;
import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public abstract class AbstractClient {

	protected static final String DEFAULT_BASE_URI = PropertyFileReader.getString("DEFAULT_BASE_URI");
	protected static final String DEFAULT_CONTENT_TYPE = MediaType.APPLICATION_JSON;
	
	private static final String X_TVX_PARTNER_ID = "X-TVX-PARTNER-ID";
	private static final String X_TVX_PARTNER_TOKEN = "X-TVX-PARTNER-TOKEN";
	
	protected JacksonJaxbJsonProvider jsonProvider;
	protected String authToken = null;
	protected WebClient client = null;
	
	protected String tvxPartnerId = null;
	protected String tvxPartnerToken = null;
	
	protected ObjectMapper mapper;
	protected TLSInterceptor tlsInterceptor;
	protected LoggingOutInterceptor loggingOutInterceptor;
	protected LoggingInInterceptor loggingInInterceptor;

	public AbstractClient() {
		this.jsonProvider = new JacksonJaxbJsonProvider();
		// Unknown JSON properties are ignored for bodies read through this provider, so extra
		// fields sent by the server don't break deserialization.
		this.jsonProvider.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		this.mapper = new ObjectMapper();
	}

	protected void createClient(){
		client = WebClient.create(DEFAULT_BASE_URI, Collections.singletonList(this.jsonProvider));
		client = client.type(DEFAULT_CONTENT_TYPE).accept(DEFAULT_CONTENT_TYPE);

		ClientConfiguration config = WebClient.getConfig(client);
		config.getInInterceptors().add(new LoggingInInterceptor());
		config.getOutInterceptors().add(new LoggingOutInterceptor());

		config.getOutInterceptors().add(new TLSInterceptor());
	}

	protected void createClient(String url){
		client = WebClient.create(url , Collections.singletonList(this.jsonProvider));
		client = client.type(DEFAULT_CONTENT_TYPE).accept(DEFAULT_CONTENT_TYPE);

		ClientConfiguration config = WebClient.getConfig(client);
		// Unlike the no-argument overload, the interceptors here come from the subclass getters,
		// so the subclass decides how they are configured and whether they are shared.
		config.getInInterceptors().add(getLoggingInInterceptor());
		config.getOutInterceptors().add(getLoggingOutInterceptor());

		config.getOutInterceptors().add(getTlsInterceptor());
	}
	
	protected void createClient(String uri, String path, String contentType,String email, String password){
		client = WebClient.create(uri, Collections.singletonList(this.jsonProvider));
		client = client.type(contentType).accept(contentType);

		ClientConfiguration config = WebClient.getConfig(client);
		config.getInInterceptors().add(new LoggingInInterceptor());
		config.getOutInterceptors().add(new LoggingOutInterceptor());

		config.getOutInterceptors().add(new TLSInterceptor());
		// The login runs only while authToken is null, so after the first token every later call
		// on this instance reuses it without posting credentials again. It must run before the
		// path replacement because the login appends user/csc/login to the client's path.
		if(authToken == null) authToken =  doCscUserLogin(client, email, password);
		// replacePath drops the login segments. With a null or empty path the client keeps the
		// path left by the login, or the URI's own path when a token already existed.
		if(path != null && path.length()>0) client = client.replacePath("/"+path);
		// The token is sent as the raw Authorization header value.
		client = client.header(HttpHeaders.AUTHORIZATION, authToken);
	}
	
	/**
	 * Posts the credentials to user/csc/login with the configured auth header and returns the
	 * session token. It also records the customer id and token for setClientHeader. A 403 becomes
	 * WireException("403", "FORBIDDEN"), and any other non-200 status is read as a LoginError
	 * whose message is kept.
	 */
	private String doCscUserLogin(WebClient client,String email,String password){
		LoginResponse loginResponse = null;
		LoginError loginError = null;
		String returnToken = null;
				
		client = client.header(PropertyFileReader.getString ("DEFAULT_AUTH_HEADER_KEY"), PropertyFileReader.getString ("DEFAULT_AUTH_HEADER_VAL"));
		client = client.path("user").path("csc").path("login");
		final Response response = client.post(buildUserLogin(email,password),Response.class);
		try{
			
		if(response.getStatus() != Response.Status.OK.getStatusCode()){
			
			if(response.getStatus() == Response.Status.FORBIDDEN.getStatusCode()){
				
				throw new WireException(response.getStatus()+"", "FORBIDDEN");
			}else{
			loginError = mapper.readValue(response.getEntity().toString(), LoginError.class);
			throw new WireException(response.getStatus()+"", loginError.getMessage());
			}
		}
		loginResponse = mapper.readValue(response.getEntity().toString(), LoginResponse.class);
		returnToken = loginResponse.getSessionToken().getToken();
		tvxPartnerId  = loginResponse.getCustomerId();
		tvxPartnerToken = returnToken;
		
		}catch(WireException e){
			// Rethrowing with the same code and message stops the general catch below from
			// reducing the error to a message-only exception. Parse errors and other runtime
			// exceptions end up in that catch.
			throw new WireException(e.getErrorCode(),e.getErrorMessage());
		}catch (Exception e) {
			throw new WireException(e.getMessage());
		}
		return returnToken;
	}
	
	/**
	 * Uses the default base URI and the JSON content type.
	 */
	protected void createClient(String path,String email,String password){
		createClient(DEFAULT_BASE_URI, path, DEFAULT_CONTENT_TYPE, email, password);
	}
	
	protected void createClient(String path,String contentType,String email,String password){
		createClient(DEFAULT_BASE_URI, path, contentType, email, password);
	}
	
	/**
	 * Sends the customer id and token recorded by the last login. Both stay null until a login has
	 * run on this instance.
	 */
	protected void setClientHeader(){
		this.client.header(X_TVX_PARTNER_ID, tvxPartnerId);
		this.client.header(X_TVX_PARTNER_TOKEN, tvxPartnerToken);
	}
	
	protected void setClientHeader(String name,Object value){
		this.client.header(name,value);
	}
	
	/**
	 * Replaces the client path with the first segment and appends the remaining ones.
	 * 
	 * @param resourcePath resourcePath ordered in definition order 
	 */
	protected void setClientResourcePath(String... resourcePath){
		boolean firstSegment = true;
		for (String path : resourcePath) {
			if(firstSegment){
				// For example, ("customer", "42", "rate") yields /customer/42/rate and replaces
				// whatever path the client had. No arguments leave the path unchanged.
				client = client.replacePath("/"+path);
				firstSegment = false;
			}else{
				client = client.path(path);	
			}
			
		}
	}
	
	protected void setClientQueryPath(Map<String, Object> map){
		for (Entry<String,Object> entry : map.entrySet()) {
			// Each entry becomes one query parameter, added in the map's iteration order.
			this.client.query(entry.getKey(), entry.getValue());
		}
	}
	
	protected Response validateResponse(Response response) throws WireException{
		
		// Only 200, 201 and 204 count as success, and the same response object is returned so the
		// caller can read its entity.
		if (    (response.getStatus() != Response.Status.OK.getStatusCode()) && 
				(response.getStatus() != Response.Status.CREATED.getStatusCode()) && 
				(response.getStatus() != Response.Status.NO_CONTENT.getStatusCode()) ) {
			
			final boolean isForbiddenOrUnauthorized = (response.getStatus() == Response.Status.FORBIDDEN.getStatusCode()) || response.getStatus() == Response.Status.UNAUTHORIZED.getStatusCode();
			// A 401 or 403 gets a fixed message without the body being read.
			if(isForbiddenOrUnauthorized) throw new WireException(response.getStatus()+"","Platform connection issue: Could not send message");
			try {			
				com.melvito.wire.model.Error error = mapper.readValue(response.getEntity().toString(), com.melvito.wire.model.Error.class);
				throw new WireException(response.getStatus()+"",error.getMessage());
			} catch (WireException e) {
				// Rethrowing the exception built from the error body keeps its status code, which
				// the generic catch would otherwise drop.
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw new WireException(e.getMessage());
			}
		}
		
		return response;
	}
	
	/**
	 * Wraps the email and password in their own objects, the nested shape in which the login body
	 * is posted.
	 */
	protected Login buildUserLogin(String email,String password){
		Login login = new Login();
		EmailDto emailDto = new EmailDto();
		Password pwd = new Password();
		emailDto.setEmail(email);
		pwd.setPassword(password);
		login.setEmail(emailDto);
		login.setPassword(pwd);
		return login;
		
	}

	/**
	 * Supplied by subclasses and used only by createClient(String).
	 */
	protected abstract TLSInterceptor getTlsInterceptor();
	protected abstract LoggingInInterceptor getLoggingInInterceptor();
	protected abstract LoggingOutInterceptor getLoggingOutInterceptor();
}
