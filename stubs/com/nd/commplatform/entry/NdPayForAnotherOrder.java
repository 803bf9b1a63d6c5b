/*
 * Stand-in for the 91 platform SDK's pay-for-another order: the SDK is not rebuilt. It holds the
 * order that the server sent, parsed from its JSON text.
 */
package com.nd.commplatform.entry;

import org.json.JSONException;
import org.json.JSONObject;

public class NdPayForAnotherOrder {

	private JSONObject order;

	/**
	 * Throws JSONException on text that isn't a JSON object.
	 */
	public NdPayForAnotherOrder(String json) throws JSONException {
		this.order = new JSONObject(json);
	}
}
