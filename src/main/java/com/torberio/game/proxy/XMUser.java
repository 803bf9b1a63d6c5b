/*
 * Holds the five values taken at login: name, user id and session token from the 91 SDK, plus the
 * channel and product codes from the settings file. Nothing changes them after construction.
 */
package com.torberio.game.proxy;

/**
 * A user logged in through the channel.
 */
public class XMUser {

	private String username;
	private String userID;
	private String token;
	private String channelID;
	private String productCode;

	public XMUser(String username, String userID, String token, String channelID, String productCode) {
		this.username = username;
		this.userID = userID;
		this.token = token;
		this.channelID = channelID;
		this.productCode = productCode;
	}

	public String getUsername() {
		return username;
	}

	public String getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}

	public String getChannelID() {
		return channelID;
	}

	public String getProdcutCode() {
		return productCode;
	}
}
