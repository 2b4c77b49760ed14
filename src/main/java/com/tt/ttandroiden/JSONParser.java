/*
 * Turns each web-service call into one method. The method builds the endpoint from the base url
 * plus a fixed suffix, posts its fields through istek, and maps the reply into TabloJson or
 * TabloJsonList, turning tbl into TabloLogin, TabloAraclar or TabloAlarmlar rows. Every key is
 * read with the opt methods, so a missing key gives 0, false, an empty string or null instead of
 * throwing. A null result means the request or the parsing failed. Otherwise the caller must still
 * read error and errorMsg itself.
 */
package com.tt.ttandroiden;

import com.tt.ttandroiden.tablolar.TabloAlarmlar;
import com.tt.ttandroiden.tablolar.TabloAraclar;
import com.tt.ttandroiden.tablolar.TabloJson;
import com.tt.ttandroiden.tablolar.TabloJsonList;
import com.tt.ttandroiden.tablolar.TabloLogin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Calls the web service: each method posts its form fields to url + the method's name and reads
 * the JSON reply {"error", "errorMsg", "tbl"}. Each returns null when the call or the reply fails.
 */
public class JSONParser
{
	public TabloJson getUyeGiris(String url, String username, String pass)
	{
		JSONObject json = istek(url + "UyeGiris", "username", username, "pass", pass);
		if (json == null)
			return null;
		JSONObject tbl = json.optJSONObject("tbl");
		// A reply with no tbl object still gives a TabloJson whose tbl is null, so callers must
		// check it before casting it to TabloLogin.
		TabloLogin login = tbl == null ? null : new TabloLogin(tbl.optString("userid"), tbl.optString("username"), tbl.optString("pass"), tbl.optBoolean("giris"));
		return new TabloJson(json.optInt("error"), json.optString("errorMsg"), login);
	}

	public TabloJsonList getAracList(String url, String userid)
	{
		JSONObject json = istek(url + "AracList", "userid", userid);
		if (json == null)
			return null;
		JSONArray tbl = json.optJSONArray("tbl");
		List<TabloAraclar> araclar = new ArrayList<TabloAraclar>();
		// The loop condition also covers a missing or non-array tbl, which leaves the list empty
		// while error and errorMsg are still read.
		for (int i = 0; tbl != null && i < tbl.length(); i++)
			araclar.add(aracOku(tbl.optJSONObject(i)));
		return new TabloJsonList(json.optInt("error"), json.optString("errorMsg"), araclar);
	}

	public TabloJsonList getAlarmList(String url, String userid)
	{
		JSONObject json = istek(url + "AlarmList", "userid", userid);
		if (json == null)
			return null;
		JSONArray tbl = json.optJSONArray("tbl");
		List<TabloAlarmlar> alarmlar = new ArrayList<TabloAlarmlar>();
		for (int i = 0; tbl != null && i < tbl.length(); i++)
		{
			JSONObject alarm = tbl.optJSONObject(i);
			alarmlar.add(new TabloAlarmlar(alarm.optString("plaka"), alarm.optString("tarih"), alarm.optString("alarm")));
		}
		return new TabloJsonList(json.optInt("error"), json.optString("errorMsg"), alarmlar);
	}

	public TabloJson getGunlukKm(String url, String aracid, String lat, String lon)
	{
		JSONObject json = istek(url + "GunlukKm", "aracid", aracid, "lat", lat, "lon", lon);
		if (json == null)
			return null;
		JSONObject tbl = json.optJSONObject("tbl");
		// GunlukKm answers with a single vehicle object, which is read with the same field mapping
		// as the rows of the vehicle list.
		return new TabloJson(json.optInt("error"), json.optString("errorMsg"), tbl == null ? null : aracOku(tbl));
	}

	public TabloJson setBlokaj(String url, String aracid, String userid, String bloktype, String onaykodu)
	{
		JSONObject json = istek(url + "Blokaj", "aracid", aracid, "userid", userid, "bloktype", bloktype, "onaykodu", onaykodu);
		if (json == null)
			return null;
		// Only the status is kept, and any tbl in the reply to a blocking command is ignored.
		return new TabloJson(json.optInt("error"), json.optString("errorMsg"), null);
	}

	/**
	 * Copies each vehicle field as a string, so numeric values such as speed or coordinates reach
	 * the screens as text, and an absent key becomes "".
	 */
	private TabloAraclar aracOku(JSONObject o)
	{
		TabloAraclar arac = new TabloAraclar();
		arac.setUserid(o.optString("userid"));
		arac.setVehiclename(o.optString("vehiclename"));
		arac.setCihazimei(o.optString("cihazimei"));
		arac.setModel(o.optString("model"));
		arac.setHiz(o.optString("hiz"));
		arac.setLat(o.optString("lat"));
		arac.setLng(o.optString("lng"));
		arac.setTarih(o.optString("tarih"));
		arac.setAdres(o.optString("adres"));
		arac.setKontak(o.optString("kontak"));
		arac.setToplamkm(o.optString("toplamkm"));
		arac.setSofor(o.optString("sofor"));
		arac.setAracsahibi(o.optString("aracsahibi"));
		arac.setPlaka(o.optString("plaka"));
		arac.setAracid(o.optString("aracid"));
		arac.setIndeks(o.optString("indeks"));
		arac.setMarker(o.optString("marker"));
		arac.setGunlukkm(o.optString("gunlukkm"));
		arac.setMotorblokaj(o.optString("motorblokaj"));
		arac.setSicaklik(o.optString("sicaklik"));
		return arac;
	}

	// Posts the fields (name, value, name, value...) form-encoded in UTF-8 and parses the reply.
	private JSONObject istek(String adres, String... alanlar)
	{
		try
		{
			StringBuilder govde = new StringBuilder();
			// Fields arrive as name/value pairs, and a pair is joined to the one before it with &.
			// An odd count makes alanlar[i + 1] throw, and the catch turns that into null.
			for (int i = 0; i < alanlar.length; i += 2)
			{
				if (i > 0)
					govde.append('&');
				// For example, the pairs ("userid", "7") and ("q", "a b") give userid=7&q=a+b,
				// because URLEncoder encodes a space as +.
				govde.append(URLEncoder.encode(alanlar[i], "UTF-8")).append('=').append(URLEncoder.encode(alanlar[i + 1], "UTF-8"));
			}
			HttpURLConnection con = (HttpURLConnection) new URL(adres).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// getOutputStream connects implicitly, and the body must be written and closed before
			// the reply is read.
			OutputStream os = con.getOutputStream();
			os.write(govde.toString().getBytes("UTF-8"));
			os.close();
			// The \A delimiter matches only at the start of the input, so next() returns the whole
			// body as one token. An empty body gives "", which new JSONObject rejects, so the
			// result is null.
			Scanner sc = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
			String cevap = sc.hasNext() ? sc.next() : "";
			sc.close();
			// A reply that is not a JSON object throws JSONException here, and the caller then
			// sees the same null as for a network failure.
			return new JSONObject(cevap);
		} catch (Exception e)
		{
			// Every failure ends here, including an HTTP error status, which makes getInputStream
			// throw. Each is printed and reported as null.
			e.printStackTrace();
			return null;
		}
	}
}
