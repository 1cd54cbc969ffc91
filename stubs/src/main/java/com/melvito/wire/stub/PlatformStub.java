package com.melvito.wire.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Stand-in of the money-wire platform's REST services, which can't be had here: the tests and the
 * example talk to it. It listens on HTTPS with a required client certificate and on plain HTTP,
 * at the ports of the clients' settings file, computes each answer from the request over the small
 * tables that it holds and keeps what is posted in memory. On plain HTTP it answers, login and
 * bank/health aside, only requests that carry a session token that it issued.
 */
public final class PlatformStub implements HttpHandler {

	/** One service of the platform, answering the path segments after its name. */
	interface Service {
		Object answer(String method, String[] path, Map<String, String> query, Map<String, Object> body);
	}

	/** An error answer: its status, and the message of its Error JSON. */
	static final class Failure extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	static final String SETTINGS = "001_wire/src/main/resources/wire.properties";
	static final ObjectMapper JSON = new ObjectMapper();

	/** Login email, then password and customer id. */
	private static final String[][] USERS = { { "anna@example.com", "anna-pass", "C1001" },
			{ "ben@example.com", "ben-pass", "C1002" } };

	private static PlatformStub running;

	private final Properties settings = new Properties();
	private final Set<String> tokens = new HashSet<String>();
	private final Map<String, Service> services = new HashMap<String, Service>();

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Platform stand-in listening at " + running.settings.getProperty("DEFAULT_BASE_URI") + " and "
				+ running.settings.getProperty("PLATFORM_URL"));
	}

	/** Starts the stand-in once in this JVM; later calls find it running. */
	public static synchronized void start() throws Exception {
		if (running == null) {
			running = new PlatformStub();
		}
	}

	private PlatformStub() throws Exception {
		InputStream in = new FileInputStream(SETTINGS);
		settings.load(in);
		in.close();
		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port("DEFAULT_BASE_URI")), 0);
		final SSLContext ssl = SSLContext.getInstance("TLSv1.2");
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store("stubs/tls/server.jks", "serverpass"), "serverpass".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store("stubs/tls/server-trust.jks", "servertrust"));
		ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, port("PLATFORM_URL")), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl) {
			@Override
			public void configure(HttpsParameters params) {
				SSLParameters tls = ssl.getDefaultSSLParameters();
				tls.setNeedClientAuth(true);
				params.setSSLParameters(tls);
			}
		});
		services.put("bank", new BankService());
		services.put("beneficiary", new BeneficiaryService());
		services.put("corridor", new CorridorService());
		services.put("rate", new RateService());
		services.put("fixedorder", new OrderService());
		services.put("sender", new SenderService());
		for (HttpServer server : Arrays.asList(http, https)) {
			server.createContext("/", this);
			server.start();
		}
	}

	private int port(String key) {
		return URI.create(settings.getProperty(key)).getPort();
	}

	private static KeyStore store(String path, String password) throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		InputStream in = new FileInputStream(path);
		store.load(in, password.toCharArray());
		in.close();
		return store;
	}

	@SuppressWarnings("unchecked")
	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
		List<String> segments = Arrays.asList(path);
		int status = "POST".equals(method) ? 201 : 200;
		Object answer;
		try {
			Map<String, Object> body = null;
			if ("POST".equals(method)) {
				try {
					body = JSON.readValue(exchange.getRequestBody(), Map.class);
				} catch (Exception e) {
					throw new Failure(400, "The request body is not a JSON object");
				}
			}
			if (Arrays.asList("user", "csc", "login").equals(segments) && "POST".equals(method)) {
				answer = login(exchange, body);
				status = 200;
			} else {
				boolean health = Arrays.asList("bank", "health").equals(segments);
				if (!(exchange instanceof HttpsExchange) && !health
						&& !tokens.contains(exchange.getRequestHeaders().getFirst("Authorization"))) {
					throw new Failure(401, "A valid session token is required");
				}
				int customerAt = segments.indexOf("customer");
				if (customerAt >= 0 && customerAt + 1 < path.length) {
					customer(path[customerAt + 1]);
				}
				Service service = services.get(path[0]);
				if (service == null || path.length < 2) {
					throw notFound(exchange);
				}
				answer = service.answer(method, Arrays.copyOfRange(path, 1, path.length), query(exchange), body);
				if (answer == null) {
					throw notFound(exchange);
				}
			}
		} catch (Failure failure) {
			status = failure.status;
			answer = Collections.singletonMap("message", failure.getMessage());
		}
		byte[] json = JSON.writeValueAsBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, json.length);
		OutputStream out = exchange.getResponseBody();
		out.write(json);
		out.close();
	}

	private static Failure notFound(HttpExchange exchange) {
		return new Failure(404, "No such resource: " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
	}

	@SuppressWarnings("unchecked")
	private Object login(HttpExchange exchange, Map<String, Object> body) {
		String auth = exchange.getRequestHeaders().getFirst(settings.getProperty("DEFAULT_AUTH_HEADER_KEY"));
		if (!settings.getProperty("DEFAULT_AUTH_HEADER_VAL").equals(auth)) {
			throw new Failure(403, "Forbidden");
		}
		Object email = ((Map<String, Object>) body.get("email")).get("email");
		Object password = ((Map<String, Object>) body.get("password")).get("password");
		for (String[] user : USERS) {
			if (user[0].equals(email) && user[1].equals(password)) {
				String token = UUID.randomUUID().toString();
				tokens.add(token);
				Map<String, Object> answer = new HashMap<String, Object>();
				answer.put("sessionToken", Collections.singletonMap("token", token));
				answer.put("customerId", user[2]);
				return answer;
			}
		}
		throw new Failure(401, "Unknown email or wrong password");
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (!query.containsKey(nameValue[0])) {
				query.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
			}
		}
		return query;
	}

	/** Throws a 404 for a customer id that no user has. */
	static void customer(String customerId) {
		for (String[] user : USERS) {
			if (user[2].equals(customerId)) {
				return;
			}
		}
		throw new Failure(404, "Unknown customer " + customerId);
	}

	/** Throws a 400 naming each of the fields that the body lacks or leaves empty. */
	static void require(String what, Map<String, Object> body, Collection<String> fields) {
		List<String> missing = new ArrayList<String>();
		for (String field : fields) {
			Object value = body.get(field);
			if (value == null || value.toString().trim().isEmpty()) {
				missing.add(field);
			}
		}
		if (!missing.isEmpty()) {
			throw new Failure(400, "Missing " + what + " details: " + String.join(", ", missing));
		}
	}
}
