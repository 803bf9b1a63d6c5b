/*
 * Stand-in for the 91 platform SDK's init listener: the SDK is not rebuilt. NdCommplatform.ndInit
 * hands it the handshake's code; 0 means ready.
 */
package com.nd.commplatform;

public abstract class OnInitCompleteListener {

	protected abstract void onComplete(int ndFlag);
}
