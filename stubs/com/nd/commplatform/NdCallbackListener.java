/*
 * Stand-in for the 91 platform SDK's result listener: the SDK is outside code that no registry
 * serves. It hands a request's code and result back to its caller.
 */
package com.nd.commplatform;

public interface NdCallbackListener<T> {

	void callback(int code, T result);
}
