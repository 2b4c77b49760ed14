/*
 * Filled by JSONParser.getAlarmList from each element of the reply's tbl array and shown by
 * AlarmAdapter. Its values are set only through the constructor.
 */
package com.tt.ttandroiden.tablolar;

/**
 * One alarm of a vehicle: its plate, date and text.
 */
public class TabloAlarmlar
{
	String plaka;
	String tarih;
	String alarm;

	public TabloAlarmlar(String plaka, String tarih, String alarm)
	{
		this.plaka = plaka;
		this.tarih = tarih;
		this.alarm = alarm;
	}

	public String getPlaka()
	{
		return plaka;
	}

	public String getTarih()
	{
		return tarih;
	}

	public String getAlarm()
	{
		return alarm;
	}
}
