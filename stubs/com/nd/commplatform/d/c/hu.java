/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * Packs a request: its header byte, its type (two bytes, high byte first), then its parameters
 * as a JSON object in UTF-8. A parameter without a value is left out.
 */
package com.nd.commplatform.d.c;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class hu {
	private byte header;
	private short type;

	public hu(byte header, short type, Context context) {
		this.header = header;
		this.type = type;
	}

	public byte[] a(HashMap<String, String> params) {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				json.put(param.getKey(), param.getValue());
			}
		} catch (JSONException ex) {
			throw new IllegalArgumentException(ex);
		}
		byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
		return ByteBuffer.allocate(3 + body.length).put(header).putShort(type).put(body).array();
	}
}
