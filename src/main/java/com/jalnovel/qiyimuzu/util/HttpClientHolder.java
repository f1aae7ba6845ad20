/*
 * Builds one shared DefaultHttpClient on first use, with a thread-safe connection pool, plain http
 * on port 80, a 10 s connect timeout and a 15 s read timeout. getClient and release are both
 * synchronized on the class, so every caller shares that one instance until release shuts its pool
 * down and clears the field; the next getClient then builds a fresh client with the current
 * settings.
 */
package com.jalnovel.qiyimuzu.util;

import java.net.ProxySelector;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 全应用共用一个线程安全的HttpClient，代理按系统设置（http.proxyHost）选择
 */
public class HttpClientHolder {

	private static DefaultHttpClient client;

	public static synchronized HttpClient getClient() {
		if (client == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 10000);
			HttpConnectionParams.setSoTimeout(params, 15000);
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
			client = new DefaultHttpClient(manager, params);
			// The selector passed is the JVM default at build time, so a default selector
			// installed later reaches requests only after release and a new getClient.
			client.setRoutePlanner(new ProxySelectorRoutePlanner(schemeRegistry, ProxySelector.getDefault()));
		}
		return client;
	}

	public static synchronized void release() {
		if (client != null) {
			// Shutting the manager down closes the pooled connections.
			client.getConnectionManager().shutdown();
			client = null;
		}
	}
}
