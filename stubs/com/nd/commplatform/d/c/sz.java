/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The network: each request is sent by HTTP POST off the main thread; its reply fills the
 * buffer and its listeners are told on the main thread, unless the request was dropped.
 */
package com.nd.commplatform.d.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class sz {
	private static final int TIMEOUT = 15000;

	private static sz instance = null;

	private final AtomicInteger ids = new AtomicInteger();
	private final Map<Integer, td> running = new ConcurrentHashMap<Integer, td>();
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static synchronized sz a() {
		if (instance == null) {
			instance = new sz();
		}
		return instance;
	}

	/**
	 * Returns the request's id; the reply reaches the listeners later, on the main thread.
	 */
	public int a(final String address, final byte[] body, final sy buffer, Object unused, final td listeners,
			Context context) {
		final int id = ids.incrementAndGet();
		final Handler main = new Handler(Looper.getMainLooper());
		running.put(id, listeners);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final int status;
					final byte[] reply;
					HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
					try {
						connection.setConnectTimeout(TIMEOUT);
						connection.setReadTimeout(TIMEOUT);
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						OutputStream out = connection.getOutputStream();
						out.write(body);
						out.close();
						status = connection.getResponseCode();
						reply = status == HttpURLConnection.HTTP_OK ? read(connection.getInputStream()) : null;
					} finally {
						connection.disconnect();
					}
					main.post(new Runnable() {
						@Override
						public void run() {
							if (!running.containsKey(id)) {
								return;
							}
							if (reply == null) {
								listeners.failed.a(id, status);
							} else {
								buffer.a(reply);
								listeners.arrived.a_(id, status);
							}
						}
					});
				} catch (final IOException ex) {
					main.post(new Runnable() {
						@Override
						public void run() {
							if (running.containsKey(id)) {
								listeners.thrown.a(id, 1, ex);
							}
						}
					});
				}
			}
		});
		return id;
	}

	/**
	 * Drops a request: nothing more reaches its listeners.
	 */
	public void a(int id, td listeners) {
		running.remove(id);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int count;
		while ((count = in.read(chunk)) != -1) {
			bytes.write(chunk, 0, count);
		}
		in.close();
		return bytes.toByteArray();
	}
}
