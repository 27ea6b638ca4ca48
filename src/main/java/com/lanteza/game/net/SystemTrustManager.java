/*
 * X509 trust manager that passes every certificate check to the platform's default one. The
 * constructor asks the default TrustManagerFactory, initialised with a null KeyStore so that it
 * uses the system trust store. It keeps the first X509TrustManager that factory returns.
 */
package com.lanteza.game.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager
{
	final SystemTrustSocketFactory factory;
	// 系统默认的证书校验
	private final X509TrustManager systemTrustManager;

	SystemTrustManager(SystemTrustSocketFactory socketFactory) throws NoSuchAlgorithmException, KeyStoreException
	{
		this.factory = socketFactory;
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		X509TrustManager found = null;
		// Stops at the first X509 manager; any others the factory returns are ignored.
		for (TrustManager tm : tmf.getTrustManagers())
		{
			if (tm instanceof X509TrustManager)
			{
				found = (X509TrustManager) tm;
				break;
			}
		}
		// Throwing here makes the SystemTrustSocketFactory constructor fail, and createHttpClient
		// then falls back to a default client.
		if (found == null)
		{
			throw new KeyStoreException("No X509TrustManager available");
		}
		this.systemTrustManager = found;
	}

	public X509Certificate[] getAcceptedIssuers()
	{
		return systemTrustManager.getAcceptedIssuers();
	}
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		// Throws CertificateException when the chain fails the platform's checks, and that makes
		// the TLS handshake fail.
		systemTrustManager.checkServerTrusted(chain, authType);
	}
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		systemTrustManager.checkClientTrusted(chain, authType);
	}
}
