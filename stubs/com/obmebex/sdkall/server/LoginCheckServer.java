package com.obmebex.sdkall.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Scanner;

/** Stand-in for the aggregator's login-check server (a sign-in service), on 127.0.0.1; port 0 takes a free one. */
public class LoginCheckServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			JSONObject reply = new JSONObject();
			try {
				String args = new JSONObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next())
						.getString("args");
				JSONObject user = new JSONObject(args);
				boolean valid = !user.optString("sUserId").isEmpty() && !user.optString("sign").isEmpty();
				reply.put("code", valid ? 15 : 16);
				reply.put("message", valid ? "ok" : "sUserId and sign are required");
				reply.put("data", new JSONObject().put("args", args));
			} catch (JSONException e) {
				throw new IOException(e);
			}
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(reply.toString().getBytes("UTF-8"));
			exchange.close();
		});
		server.start();
		return server;
	}
}
