/*
 * CXF interceptor that, in the setup phase, loads a JKS trust store and a JKS key store from file
 * paths. It installs their managers and TLSv1.2 on the outgoing HTTP conduit. Paths and passwords
 * start from the property settings, and the setters can replace them before a message is handled.
 * Each handled message reads both files again.
 */
package com.melvito.wire.interceptor;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import com.melvito.wire.util.PropertyFileReader;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.transport.Conduit;
import org.apache.cxf.transport.http.HTTPConduit;

public class TLSInterceptor extends AbstractPhaseInterceptor<Message> {

	private String keystoreFilePath;

	private String truststoreFilePath;

	private String keyStorePassword;

	private String trustStorePassword;
	
	public TLSInterceptor() {
		super("setup");
		// The settings' stores, so that an interceptor made without setters configures TLS too.
		keystoreFilePath = PropertyFileReader.getString("KEYSTORE_FILE_PATH");
		truststoreFilePath = PropertyFileReader.getString("TRUSTSTORE_FILE_PATH");
		keyStorePassword = PropertyFileReader.getString("KEYSTORE_PASSWORD");
		trustStorePassword = PropertyFileReader.getString("TRUSTSTORE_PASSWORD");
	}

	@Override
	public void handleMessage(Message message) throws Fault {
		// Conduits that are not HTTP are left untouched.
		Conduit conduit = message.getExchange().getConduit(message);
		if (conduit instanceof HTTPConduit) {
			HTTPConduit httpConduit = (HTTPConduit) conduit;
			// TLS parameters already on the conduit are reused so settings made elsewhere survive.
			// A new object is used only when none are set.
			TLSClientParameters tlsClientParameters = ObjectUtils
					.firstNonNull(httpConduit.getTlsClientParameters(),
							new TLSClientParameters());

			// The paths and passwords are the settings' unless set otherwise. If loading fails,
			// the parameters are still set on the conduit with whatever was applied before the
			// failure.
			try {
				KeyStore trustStore = KeyStore.getInstance("JKS");
				File truststoreFile = new File(truststoreFilePath);
				trustStore.load(new FileInputStream(truststoreFile),
						trustStorePassword.toCharArray());
				TrustManagerFactory trustFactory = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustFactory.init(trustStore);
				TrustManager[] tm = trustFactory.getTrustManagers();
				tlsClientParameters.setTrustManagers(tm);
				KeyStore keyStore = KeyStore.getInstance("JKS");
				File keystoreFile = new File(keystoreFilePath);
				keyStore.load(new FileInputStream(keystoreFile),
						keyStorePassword.toCharArray());
				KeyManagerFactory keyFactory = KeyManagerFactory
						.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				// The key store password also unlocks the private keys, so every key in the store
				// must share it.
				keyFactory.init(keyStore, keyStorePassword.toCharArray());
				KeyManager[] km = keyFactory.getKeyManagers();
				tlsClientParameters.setKeyManagers(km);
				tlsClientParameters.setSecureSocketProtocol("TLSv1.2");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Setting the parameters back matters when a fresh object was created above.
			httpConduit.setTlsClientParameters(tlsClientParameters);
		}

	}

	/**
	 * A setter takes effect for messages handled afterward, because the files are read in
	 * handleMessage rather than in the constructor.
	 */
	public void setKeystoreFilePath(String keystoreFilePath) {
		this.keystoreFilePath = keystoreFilePath;
	}

	public void setTruststoreFilePath(String truststoreFilePath) {
		this.truststoreFilePath = truststoreFilePath;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	public void setTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
	}
}
