/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The reply's bytes, filled in when the reply arrives.
 */
package com.nd.commplatform.d.c;

public class sy {
	private byte[] data;

	void a(byte[] data) {
		this.data = data;
	}

	public byte[] b() {
		return data;
	}
}
