/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * Reads a reply: its result code (four bytes, high byte first), then its fields as a JSON
 * object in UTF-8.
 */
package com.nd.commplatform.d.c;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class hv {
	private int code;
	private String text;
	private JSONObject fields;

	public hv(byte[] data) {
		if (data.length >= 4) {
			code = ByteBuffer.wrap(data).getInt();
			text = new String(data, 4, data.length - 4, StandardCharsets.UTF_8);
			try {
				fields = new JSONObject(text);
			} catch (JSONException ex) {
				fields = null;
			}
		}
	}

	/** Whether the reply is well formed. */
	public boolean j() {
		return fields != null;
	}

	public int g() {
		return code;
	}

	/** The field's text, or null where the reply lacks it. */
	public String a(String name) {
		return fields.has(name) ? fields.optString(name) : null;
	}

	/** The reply's JSON text. */
	public String c() {
		return text;
	}
}
