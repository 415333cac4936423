/*
 * Stand-in for https://google.com, the site that KalyanActivity and DepoWithActivity fetch through
 * RequestNetwork as a connectivity check before they save; it can't be reached from here. start()
 * runs a small web server on this machine (127.0.0.1) that answers every request, and installs a
 * JVM-wide URL stream handler for https that sends each https request to that server instead.
 * stop() shuts the server, so that the check fails.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class LocalSite {
	
	private static HttpServer server;
	
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					byte[] body = "<html><body>ok</body></html>".getBytes("UTF-8");
					exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
			});
			server.start();
			// read by the handler on each request, whichever class loader installed it
			System.setProperty("standin.site", "http://127.0.0.1:" + server.getAddress().getPort());
		}
		try {
			URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
				@Override
				public URLStreamHandler createURLStreamHandler(String protocol) {
					if (!protocol.equals("https")) {
						return null;
					}
					return new URLStreamHandler() {
						@Override
						protected URLConnection openConnection(URL url) throws IOException {
							return new URL(System.getProperty("standin.site") + url.getFile()).openConnection();
						}
					};
				}
			});
		}
		catch (Error alreadyInstalled) {
			// a JVM takes one factory; an earlier start() installed it
		}
	}
	
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}
}
