/*
 * Replacement for a part of the 91 platform SDK's internals (outside code that no registry serves):
 * only the members that the SDK's request classes call, doing the real work.
 * The SDK's session fields.
 */
package com.nd.commplatform.d.c;

public class bu {
	/** Whether a user is logged in. */
	public static boolean q;
	public static String d;
	/** Set by the handshake (an). */
	public static String e;
	public static String D;
	public static String p;
	public static String v;
	/** Set by the login (al): Uin, UserName, NickName, PayUserName, LastUploadContactTime, AutoLoginSign, CheckSum. */
	public static String g;
	public static String h;
	public static String i;
	public static String j;
	public static String n;
	public static String o;
	public static String G;
	/** MaxUserCount from the login. */
	public static int r;
	public static boolean O;
	/** The app key that init was given. */
	public static String F;
}
