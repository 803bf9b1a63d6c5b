/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * One request's listeners: the reply arrived (d), a network error (a), an exception (e).
 */
package com.nd.commplatform.d.c;

public class td {

	public interface d {
		void a_(int requestId, int requestCode);
	}

	public interface a {
		void a(int requestId, int errorType);
	}

	public interface e {
		void a(int requestId, int exceptionType, Exception e);
	}

	d arrived;
	a failed;
	e thrown;

	public void a(d listener) {
		this.arrived = listener;
	}

	public void a(a listener) {
		this.failed = listener;
	}

	public void a(e listener) {
		this.thrown = listener;
	}
}
