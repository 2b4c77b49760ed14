/*
 * Keeps the status and payload of any web-service reply. tbl is typed Object so that one class
 * serves login, vehicle and status replies, and each reader must cast it to what its call
 * produced, such as TabloLogin or TabloAraclar.
 */
package com.tt.ttandroiden.tablolar;

/**
 * One reply of the web service: error is 1 when the call failed, with errorMsg to show; tbl holds
 * the reply's table.
 */
public class TabloJson
{
	int error;
	String errorMsg;
	Object tbl;

	public TabloJson(int error, String errorMsg, Object tbl)
	{
		this.error = error;
		this.errorMsg = errorMsg;
		this.tbl = tbl;
	}

	public int getError()
	{
		return error;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public Object getTbl()
	{
		return tbl;
	}
}
