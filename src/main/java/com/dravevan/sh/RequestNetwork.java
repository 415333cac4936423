/*
 * Runs one HTTP request per call on a new background thread and reports back on the given
 * activity's UI thread through RequestListener. The whole body is read into memory and decoded as
 * UTF-8, and the response headers are passed along as lists of values. Any exception on the way
 * reaches onErrorResponse with its message, whether it comes from a bad URL, a timeout or an error
 * status that makes getInputStream throw.
 */
package com.dravevan.sh;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestNetwork {
	
	private Activity activity;
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	/** Performs the request off the UI thread and answers the listener on the activity's UI thread. */
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					// Each timeout is 15000 ms, so an unreachable host fails after about 15
					// seconds instead of holding the thread.
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int read; (read = in.read(buffer)) != -1; ) {
						body.write(buffer, 0, read);
					}
					in.close();
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						// HttpURLConnection reports the status line under a null key; skipping it
						// keeps only named headers.
						if (header.getKey() != null) {
							headers.put(header.getKey(), header.getValue());
						}
					}
					connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(tag, response, headers);
						}
					});
				}
				catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
