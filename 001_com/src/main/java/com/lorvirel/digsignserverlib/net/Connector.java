/*
 * Sends HTTP requests through one shared client and turns each result into either the reply text
 * or a StopException. The single instance is built once with a thread-safe connection manager, so
 * concurrent callers of executeRequest share pooled connections for http on port 80 and https on
 * port 443.
 */
package com.lorvirel.digsignserverlib.net;

import com.lorvirel.digsignserverlib.exception.StopException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Runs a Request's HttpUriRequest and returns the reply body; failures become StopException codes.
 */
public class Connector {

	private static final Connector instance = new Connector();

	private final HttpClient client;

	private Connector() {
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		BasicHttpParams params = new BasicHttpParams();
		client = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}

	public static Connector getInstance() {
		return instance;
	}

	public String executeRequest(Request request) throws StopException {
		HttpResponse response;
		try {
			// InterruptedIOException, which covers socket timeouts, is caught before its
			// superclass IOException so it gets the socket code; other I/O failures map to
			// requestFailed and runtime failures to unkown.
			response = client.execute(request.httpUriRequest());
		} catch (InterruptedIOException e) {
			throw StopException.socket(e);
		} catch (IOException e) {
			throw StopException.requestFailed(e);
		} catch (RuntimeException e) {
			throw StopException.unkown(e);
		}
		try {
			// The body is read before the status check, so the entity is consumed even for a
			// non-200 reply; a reply without an entity gives "".
			String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw StopException.requestFailed(new IOException("HTTP " + response.getStatusLine()));
			}
			return body;
		} catch (IOException e) {
			// Failures while reading the entity get their own code, apart from request failures.
			throw new StopException(StopException.ERROR_CODE_OPEN_RESPONSE_ENTITY, e);
		}
	}
}
