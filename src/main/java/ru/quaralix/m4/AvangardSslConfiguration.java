/*
 * Supplies the TLS settings the superclass asks for: a key store holding one X.509 certificate
 * read from the app's assets, and a hostname verifier that accepts only the host of the configured
 * server URL, compared case-insensitively. The Context is kept so the certificate asset can be
 * opened when getKeyStore runs.
 */
package ru.quaralix.m4;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;

import ru.quaralix.common.GhLogger;

public class AvangardSslConfiguration extends SslConfigurator {
	private Context context;

	AvangardSslConfiguration(Context context) {
		this.context = context;
	}

	@Override
	protected HostnameVerifier getHostnameVerifier(String mposServerUrl) {
		final String serverHost = hostOf(mposServerUrl);
		// The SSL session is never inspected, and a null peer host or an unparsable server URL
		// makes every verification fail.
		return (s, sslSession) -> s != null && serverHost != null && s.equalsIgnoreCase(serverHost);
	}

	private static String hostOf(String url) {
		if (url == null) {
			return null;
		}
		try {
			String host = new URI(url.trim()).getHost();
			// A URL without a scheme, such as "host:443", parses with no host, so it is parsed
			// again as "//host:443", which gives the host "host".
			if (host == null) {
				host = new URI("//" + url.trim()).getHost();
			}
			return host;
		} catch (URISyntaxException e) {
			GhLogger.log("m4", e.toString());
			return null;
		}
	}


	@Override
	protected KeyStore getKeyStore() {
		KeyStore keyStore = null;
		try {
			keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream and password creates an empty store, which must happen
			// before any entry can be set.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("AvangardCertificate", getCertificate());

		} catch (CertificateException | KeyStoreException | NoSuchAlgorithmException | IOException e) {
			e.printStackTrace();
			GhLogger.log("m4", e.toString());
			// Any failure returns null rather than a partly built store.
			return null;
		}

		return keyStore;
	}

	private Certificate getCertificate() {
		InputStream certInput = null;

		Certificate certificate  = null;

		try {
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			certInput = context.getResources().getAssets().open("keystore/avangard.crt");
			certificate = certificateFactory.generateCertificate(certInput);

			certInput.close();

		} catch (CertificateException | IOException e) {
			e.printStackTrace();
			GhLogger.log("m4", e.toString());
		}

		return certificate;
	}
}
