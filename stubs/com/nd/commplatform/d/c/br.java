/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The platform's addresses, under the one that the setting nd91.server gives.
 */
package com.nd.commplatform.d.c;

public class br {
	public static String c = System.getProperty("nd91.server") + "/usercenter";
	public static String d = System.getProperty("nd91.server") + "/pay";
}
