/*
 * JSONParser.getUyeGiris fills it from the tbl object of the reply, with empty strings and false
 * for any missing key. It is set only through the constructor.
 */
package com.tt.ttandroiden.tablolar;

/**
 * The reply to a login: giris is true when the username and password matched a user.
 */
public class TabloLogin
{
	String userid;
	String username;
	String pass;
	boolean giris;

	public TabloLogin(String userid, String username, String pass, boolean giris)
	{
		this.userid = userid;
		this.username = username;
		this.pass = pass;
		this.giris = giris;
	}

	public String getUserid()
	{
		return userid;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPass()
	{
		return pass;
	}

	public boolean isGiris()
	{
		return giris;
	}
}
