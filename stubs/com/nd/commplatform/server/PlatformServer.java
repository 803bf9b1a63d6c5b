/*
 * Stand-in for the 91 platform server, a game's sign-in server that is not rebuilt: a small HTTP
 * server on loopback that answers the SDK's requests from a data file (stubs/nd91-server.txt).
 * A request is its header byte, its type (two bytes) and its parameters as JSON; an answer is its
 * code (four bytes) and its fields as JSON. It keeps an RSA key pair of its own:
 * - type 1, the handshake: 1002 with its public key while the request carries another key; else
 *   the session key that the request carries, encrypted with that key, is read back, and the
 *   answer is 0 with a new session id and the data file's handshake fields (1 if it can't be read);
 * - type 91, the account login: the account's fields, or 3 for a wrong name or password;
 * - type 107, the pay-for-another order query: the order's JSON, or 4 for an unknown serial.
 * The field names that the SDK hides are used as they stand.
 */
package com.nd.commplatform.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class PlatformServer implements HttpHandler {
	public static final int OK = 0;
	public static final int BAD_REQUEST = 1;
	public static final int WRONG_ACCOUNT = 3;
	public static final int UNKNOWN_ORDER = 4;
	public static final int NEW_KEY = 1002;

	private static final String KEY_FIELD = "AF8A9DB49A86";
	private static final String SESSION_KEY_FIELD = "AC969891";
	private static final String SESSION_ID_FIELD = "AC9A8C8C969091B69B";

	private final SecureRandom random = new SecureRandom();
	private final KeyPair keys;
	private final String publicKey;
	private final Map<String, String[]> accounts = new HashMap<String, String[]>();
	private final Map<String, String> orders = new HashMap<String, String>();
	private final Map<String, String> handshake = new LinkedHashMap<String, String>();

	private PlatformServer(File data) throws IOException, GeneralSecurityException {
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] part = line.split("\\|", 3);
			if (part[0].equals("account")) {
				accounts.put(part[1], part[2].split("\\|"));
			} else if (part[0].equals("order")) {
				orders.put(part[1], part[2]);
			} else if (part[0].equals("handshake")) {
				handshake.put(part[1], part[2]);
			}
		}
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keys = generator.generateKeyPair();
		publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
	}

	/**
	 * Starts a server on loopback answering from the data file; returns its address.
	 */
	public static String start(File data) throws IOException, GeneralSecurityException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", new PlatformServer(data));
		http.start();
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] request = exchange.getRequestBody().readAllBytes();
		byte[] answer;
		try {
			short type = ByteBuffer.wrap(request).getShort(1);
			JSONObject params = new JSONObject(new String(request, 3, request.length - 3, StandardCharsets.UTF_8));
			answer = answer(type, params);
		} catch (JSONException | RuntimeException ex) {
			answer = reply(BAD_REQUEST, new JSONObject());
		}
		exchange.sendResponseHeaders(200, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private byte[] answer(short type, JSONObject params) throws JSONException {
		JSONObject fields = new JSONObject();
		switch (type) {
		case 1:
			if (!publicKey.equals(params.optString(KEY_FIELD))) {
				return reply(NEW_KEY, fields.put(KEY_FIELD, publicKey));
			}
			try {
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
				cipher.doFinal(hex(params.getString(SESSION_KEY_FIELD)));
			} catch (GeneralSecurityException | NumberFormatException ex) {
				return reply(BAD_REQUEST, fields);
			}
			fields.put(SESSION_ID_FIELD, new BigInteger(64, random).toString(16));
			for (Map.Entry<String, String> field : handshake.entrySet()) {
				fields.put(field.getKey(), field.getValue());
			}
			return reply(OK, fields);
		case 91:
			String name = params.optString("UserName");
			String[] account = accounts.get(name);
			if (account == null || !account[0].equals(params.optString("Password"))) {
				return reply(WRONG_ACCOUNT, fields);
			}
			fields.put("Uin", account[1]).put("UserName", name).put("NickName", account[2]).put("PayUserName", name);
			fields.put("AutoLoginSign", new BigInteger(128, random).toString(16));
			return reply(OK, fields);
		case 107:
			String order = orders.get(params.optString("OrderSerial"));
			return order == null ? reply(UNKNOWN_ORDER, fields) : reply(OK, new JSONObject(order));
		default:
			return reply(BAD_REQUEST, fields);
		}
	}

	private static byte[] hex(String text) {
		byte[] data = new byte[text.length() / 2];
		for (int k = 0; k < data.length; k++) {
			data[k] = (byte) Integer.parseInt(text.substring(2 * k, 2 * k + 2), 16);
		}
		return data;
	}

	private static byte[] reply(int code, JSONObject fields) {
		byte[] body = fields.toString().getBytes(StandardCharsets.UTF_8);
		return ByteBuffer.allocate(4 + body.length).putInt(code).put(body).array();
	}
}
