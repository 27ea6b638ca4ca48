/*
 * Builds HttpClients whose HTTPS connections use a TLS context backed by SystemTrustManager.
 * createHttpClient registers plain HTTP on port 80 and HTTPS through this factory on port 443,
 * behind a thread-safe connection manager. HttpUtil calls it for each request. Both createSocket
 * overrides take their sockets from sslContext rather than from the superclass setup.
 */
package com.lanteza.game.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * SSL socket factory whose sockets come from its own TLS context. That context uses
 * SystemTrustManager, which passes every check to the platform's default trust manager.
 */
public class SystemTrustSocketFactory extends SSLSocketFactory
{
	SSLContext sslContext;

	public SystemTrustSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
	{
		// The superclass gets the empty store from createHttpClient; the sockets made below come
		// from sslContext and do not use it.
		super(truststore);
		this.sslContext = SSLContext.getInstance("TLS");
		TrustManager tm = new SystemTrustManager(this);
		// SystemTrustManager is the only trust manager supplied; passing null for key managers and
		// the random source makes the context use the defaults.
		this.sslContext.init(null, new TrustManager[] { tm }, null);
	}
	
	public static HttpClient createHttpClient()
	{
		DefaultHttpClient client = null;
		try
		{
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream initialises an empty store.
			trustStore.load(null, null);
			SSLSocketFactory sf = new SystemTrustSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			client = new DefaultHttpClient(ccm, params);
		}
		catch (Exception e)
		{
			// Any exception while building yields a plain DefaultHttpClient with its own default
			// schemes, without the HTTP/1.1 and UTF-8 settings made above.
			client = new DefaultHttpClient();
		}
		return client;
	}

	@Override
	public Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
							   boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket for the given host and port. autoClose
		// decides whether closing the TLS socket also closes the underlying one.
		return this.sslContext.getSocketFactory().createSocket(socket, host,
				port, autoClose);
	}

}
